/*
 * Writes the captured status under NEW_TRIAL_CUSTOMER. The block body returns set's Unit result,
 * so it behaves like the expression-bodied siblings.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.NEW_TRIAL_CUSTOMER

internal class ProspectFactRepositoryImplSaveNewTrialCustomerClosure2x1(
    private val status: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(prefs: MutablePreferences) {
        return prefs.set(NEW_TRIAL_CUSTOMER, status)
    }
}
