/*
 * Writes the captured error string under TRIAL_ERROR when DataStore runs it inside the
 * saveTrialError edit transaction, replacing any earlier value.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.TRIAL_ERROR

internal class ProspectFactRepositoryImplSaveTrialErrorClosure2x1(
    private val error: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[TRIAL_ERROR] = error
    }
}
