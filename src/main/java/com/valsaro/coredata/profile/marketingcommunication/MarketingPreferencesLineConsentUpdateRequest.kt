/*
 * Serializable wrapper for a consent list, which must be present and non-null.
 */
package com.valsaro.coredata.profile.marketingcommunication

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MarketingPreferencesLineConsentUpdateRequest(
    val marketingConsents: List<MarketingPreferenceConsent>
)
