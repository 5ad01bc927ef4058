/*
 * Takes no arguments and always writes true under NEW_CUSTOMER, so invoking it can never clear
 * that flag.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NEW_CUSTOMER

internal class ProspectFactRepositoryImplSaveNewCustomerClosure2x1 : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) =
        prefs.set(NEW_CUSTOMER, true)
}
