/*
 * Serializable monthly payment record holding list and sale prices as numbers and display text, a
 * required discount percent, and an optional discounted monthly amount and rebate.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPayment(
    val listPrice: Double,
    val displayListPrice: String,
    val salePrice: Double,
    val displaySalePrice: String,
    val discountPercent: Int,
    val discountedMonthlyAmount: Double?,
    val rebateAmount: Double?,
)
