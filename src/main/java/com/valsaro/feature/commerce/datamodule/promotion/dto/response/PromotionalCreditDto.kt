/*
 * Carries a promotional credit's amount, display text and credit type, plus optional recurring
 * amount, recurring display text and contract term.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.response

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing from decoded input; all other fields must be present.
 */
@Serializable
data class PromotionalCreditDto(
    val amount:Float,
    val display:String,
    val recurringAmount:Double? = null,
    val recurringAmountDisplay:String? = null,
    val contractTerm:Long? = null,
    val creditType:String
)
