/*
 * Wraps the single String key trial_eligibility_id behind a getter with no setter, so callers
 * cannot swap the key.
 */
package com.valsaro.giffen.data.preference

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object TrialContactInformationKeys {
    private val TRIALELIGIBILITYID = stringPreferencesKey("trial_eligibility_id")
    val TRIAL_ELIGIBILITY_ID: Preferences.Key<String> get() = TRIALELIGIBILITYID
}
