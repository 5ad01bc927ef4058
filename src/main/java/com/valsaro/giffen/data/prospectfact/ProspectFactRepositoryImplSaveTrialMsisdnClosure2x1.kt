/*
 * Writes the captured trial MSISDN under TRIAL_MSISDN when DataStore runs it inside the
 * saveTrialMsisdn edit transaction, overwriting any earlier value.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.TRIAL_MSISDN

internal class ProspectFactRepositoryImplSaveTrialMsisdnClosure2x1(
    private val trialMsisdn: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[TRIAL_MSISDN] = trialMsisdn
    }
}
