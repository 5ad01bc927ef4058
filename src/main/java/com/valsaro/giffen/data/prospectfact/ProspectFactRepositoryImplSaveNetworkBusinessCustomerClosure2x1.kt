/*
 * Sets the NETWORK_IS_BUSINESS_CUSTOMER preference to the captured boolean when invoked. It holds
 * only that flag and never reads the existing stored value.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NETWORK_IS_BUSINESS_CUSTOMER

internal class ProspectFactRepositoryImplSaveNetworkBusinessCustomerClosure2x1(
    private val isBusinessCustomer: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) =
        prefs.set(NETWORK_IS_BUSINESS_CUSTOMER, isBusinessCustomer)
}
