/*
 * Writes the captured trial order id under TRIAL_ORDER_ID when DataStore runs it inside the
 * saveTrialOrderId edit transaction, overwriting any earlier value.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.TRIAL_ORDER_ID

internal class ProspectFactRepositoryImplSaveTrialOrderIdClosure2x1(
    private val trialOrderId: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[TRIAL_ORDER_ID] = trialOrderId
    }
}
