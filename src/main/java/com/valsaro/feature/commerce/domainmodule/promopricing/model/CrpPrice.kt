/*
 * Serializable payment plan: down payment as number and display text, monthly payment, contract
 * term, crp.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

@Serializable
data class CrpPrice(
    val downPayment: Double,
    val displayDownPayment: String,
    val monthlyPayment: MonthlyPayment,
    val contractTerm: Int,
    val crp: String
)
