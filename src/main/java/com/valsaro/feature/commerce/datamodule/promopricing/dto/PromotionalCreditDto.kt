/*
 * Holds one promotional credit for kotlinx.serialization, pairing each numeric amount with its
 * display text.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

/**
 * The recurring amount, its display text and the contract term are nullable, so a credit may omit
 * them.
 */
@Serializable
data class PromotionalCreditDto(
    val amount: Double,
    val display: String,
    val recurringAmount: Double?,
    val recurringAmountDisplay: String?,
    val contractTerm: Int?,
    val creditType: String
)
