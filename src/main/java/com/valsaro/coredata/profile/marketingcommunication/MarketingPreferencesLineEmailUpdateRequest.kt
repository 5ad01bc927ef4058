/*
 * Serializable request body carrying one marketing email string, encoded under its property name.
 */
package com.valsaro.coredata.profile.marketingcommunication

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MarketingPreferencesLineEmailUpdateRequest(
    val marketingEmail: String
)
