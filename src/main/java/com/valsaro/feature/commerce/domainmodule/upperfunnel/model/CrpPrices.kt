/*
 * Serializable price record with a numeric and a display down payment, a monthly FrpPrices, a
 * contract term, crp text and promotion strings, all nullable.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class CrpPrices(
    val downPayment: Double?,
    val displayDownPayment: String?,
    val monthlyPayment: FrpPrices?,
    val contractTerm: Long?,
    val crp: String?,
    val promotions: List<String>?

)
