/*
 * Stores the captured trial eligibility id under a key held in TrialContactInformationKeys.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.TrialContactInformationKeys

internal class ProspectFactRepositoryImplSaveTrialEligibilityIdClosure2x1(
    private val trialEligibilityId: String,
) : suspend (MutablePreferences) -> Unit {

    /**
     * The key comes from that holder rather than from a top-level constant, so it shares that
     * holder's key set.
     */
    override suspend operator fun invoke(prefs: MutablePreferences) =
        prefs.set(TrialContactInformationKeys.TRIAL_ELIGIBILITY_ID, trialEligibilityId)
}
