/*
 * Serializable consent for one channel, named by a plain string; its value and product list
 * default to null.
 */
package com.valsaro.coredata.profile.marketingcommunication

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MarketingPreferenceConsent(
    val channelName: String,
    val channelValue: String? = null,
    val products: List<MarketingPreferenceProduct>? = null
)
