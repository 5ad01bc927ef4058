/*
 * Serializable price option holding the down payment as a number and as display text, plus a
 * nested monthly payment, a contract term and crp.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

@Serializable
data class CrpPriceDto(
    val downPayment: Double,
    val displayDownPayment: String,
    val monthlyPayment: MonthlyPaymentDto,
    val contractTerm: Int,
    val crp: String
)
