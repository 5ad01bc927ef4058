/*
 * Holds a discount's amount, decoded from the JSON key amount.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * amount has no default, so decoding fails when the key is missing.
 */
@Serializable
data class DiscountAmountDto(
    @SerialName("amount")
    val amount: Double
)
