/*
 * Decoded marketing profile where only lineStatus must be non-null, and marketingConsents may be
 * omitted from the input, defaulting to null.
 */
package com.valsaro.coredata.profile.marketingcommunication

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MarketingPreferencesDetailResponse(
    val firstName: String?,
    val phoneNumber: String?,
    val marketingEmail: String?,
    val lineStatus: String,
    val marketingConsents: List<MarketingPreferenceConsent>? = null
)
