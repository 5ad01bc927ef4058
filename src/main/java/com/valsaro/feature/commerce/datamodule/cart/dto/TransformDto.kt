/*
 * Serializable payload holding exactly one savings object, which decoding requires.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransformDto(
    val savings: SavingsDto
)
