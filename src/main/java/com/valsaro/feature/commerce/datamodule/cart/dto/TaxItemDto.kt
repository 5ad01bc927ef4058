/*
 * Serializable tax entry in which currency, amount and display text are all required keys.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class TaxItemDto(
    val currency: String,
    val amount: Double,
    val display: String
)
