/*
 * Serializable wrapper holding a cart's current charges under one field.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChargesDto(
    val currentCharges: CurrentChargesDto
)
