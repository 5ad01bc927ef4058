/*
 * Serializable payment figures: down payment, monthly payments, contract term, crp and promotions.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

/**
 * Every field is optional; promotions defaults to an empty list, the others to null.
 */
@Serializable
data class CrpPrices(
    var downPayment: Double? = null,
    var displayDownPayment: String? = null,
    var monthlyPayment: MonthlyPayments? = null,
    var contractTerm: Int? = null,
    var crp: String? = null,
    var promotions: List<Promotion>? = emptyList()
)
