/*
 * Describes a discount as decoded from JSON: whether it applied or was eligible, its type and its
 * amount.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable but has no default, so under default Json settings a missing key still
 * fails decoding.
 */
@Serializable
data class DiscountDto(
    @SerialName("applied")
    val applied: Boolean?,
    @SerialName("discountAmount")
    val discountAmount: DiscountAmountDto?,
    @SerialName("eligible")
    val eligible: Boolean?,
    @SerialName("type")
    val type: String?
)
