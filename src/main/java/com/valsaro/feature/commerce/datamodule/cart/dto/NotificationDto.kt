/*
 * Serializable cart notification carrying a code plus system and user messages.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class NotificationDto(
    val code: String,
    val systemMessage: String,
    val userMessage: String
)
