/*
 * Serializable request body naming a device by carrier, manufacturer and model, along with
 * transaction and concept types.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConditionQuestionsRequestDto(
    val carrier: String,
    val manufacturer: String,
    val model: String,
    val transactionType: String,
    val conceptType: String,
)
