/*
 * Bundles two screen payloads decoded together; both nested types must have serializers for this
 * class to compile.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MarketingPreferencesContentResponse(
    val marketingCommunicationScreen: MarketingPreferencesDetailsScreen,
    val marketingEmailScreen: MarketingPreferencesEmailScreen
)
