/*
 * Serializable product entry nested in a consent; code and boolean value are required, other
 * strings default to null.
 */
package com.valsaro.coredata.profile.marketingcommunication

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MarketingPreferenceProduct(
    val productCode: String,
    val productValue: String? = null,
    val analyticsName: String? = null,
    val value: Boolean
)
