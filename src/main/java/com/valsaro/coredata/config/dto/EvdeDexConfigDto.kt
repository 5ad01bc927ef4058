package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EvdeDexConfigDto(
    @SerialName("brand_id")
    val brandId: String? = null,
    @SerialName("external_chat_url")
    val externalChatUrl: String? = null
)
