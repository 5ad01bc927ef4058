/*
 * Serializable payment plan for one contract term, keeping the down payment both as a Double and
 * as a separate display string.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class CrpPrice(
    val contractTerm: Int,
    val crp: String,
    val displayDownPayment: String,
    val downPayment: Double,
    val monthlyPayment: MonthlyPayment,
    val promotions: List<Promotion>
)
