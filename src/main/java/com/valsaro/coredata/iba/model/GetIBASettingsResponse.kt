package com.valsaro.coredata.iba.model

import kotlinx.serialization.Serializable

/**
 * Response containing the consent settings for a given advertising program.
 *
 * @property id The identifier of the consent setting.
 * @property default The default consent setting.
 * @property partner The partner identifier associated with the consent setting.
 * @property program The program identifier.
 * @property preferences The user's consent preferences.
 */
@Serializable
data class GetIBASettingsResponse(
    val id: String,
    val default: Boolean,
    val partner: String,
    val program: String,
    val preferences: List<String>
) {
    /**
     * OPTIN is the preference value that marks the user as opted in to IBA.
     */
    companion object {
        private const val OPTIN = "OptIn"
    }

    /**
     * Indicates whether the consent setting is enabled for IBA.
     *
     * @return `true` if 'OptIn' is present in the [preferences] list, otherwise `false`.
     */
    fun isIbaEnabled(): Boolean {
        // The match is exact and case-sensitive, so "optin" or "OPTIN" does not count, and an
        // empty list always gives false.
        return preferences.contains(OPTIN)
    }
}
