/*
 * Serializable monthly price with numeric list and sale amounts, a discount percent and
 * preformatted display strings, all stored separately with none computed here.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPayment(
    val discountPercent: Double,
    val displayListPrice: String,
    val displaySalePrice: String,
    val listPrice: Double,
    val salePrice: Double
)
