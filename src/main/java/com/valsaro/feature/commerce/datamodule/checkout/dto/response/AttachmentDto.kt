/*
 * Serializable attachment whose content and typeCode are both required JSON strings.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttachmentDto(
    @SerialName("content")
    val content: String,

    @SerialName("typeCode")
    val typeCode: String
)
