/*
 * Removes the trial order id entry from the given mutable preferences; if the entry is absent, the
 * preferences stay as they were.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.preferences.core.MutablePreferences
import com.valsaro.giffen.data.preference.TRIAL_ORDER_ID

internal class ProspectFactRepositoryImplClearTrialOrderIdClosure2x1 : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(key = TRIAL_ORDER_ID)
    }
}
