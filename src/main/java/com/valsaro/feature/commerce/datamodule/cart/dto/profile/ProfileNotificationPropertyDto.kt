/*
 * Decoded key-value pair attached to a profile notification; both strings are required when
 * decoding.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileNotificationPropertyDto(
    @SerialName("key")
    val key: String,
    @SerialName("value")
    val value: String,
)
