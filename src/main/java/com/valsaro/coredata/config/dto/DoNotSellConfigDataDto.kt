/*
 * Carries JSON-decoded do-not-sell settings, reading the threshold from key getThresholdInMins;
 * every field has a default, so an empty object decodes.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoNotSellConfigDataDto(
    @SerialName("blocked_list")
    val blockedList: ConfigCCPABlockedListDto = ConfigCCPABlockedListDto(),
    val brandId: String? = null,
    @SerialName("getThresholdInMins")
    val thresholdMinutes: Int? = null

)
