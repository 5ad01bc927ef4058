/*
 * Decoded form of a profile notification: a code, user and system messages, and key-value
 * properties.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding fails if any of the four keys is missing.
 */
@Serializable
data class ProfileNotificationDto(
    @SerialName("code")
    val code: String,
    @SerialName("userMessage")
    val userMessage: String,
    @SerialName("systemMessage")
    val systemMessage: String,
    @SerialName("additionalProperties")
    val additionalProperties: List<ProfileNotificationPropertyDto>,
)
