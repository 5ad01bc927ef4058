/*
 * Monthly savings items, their stored total, and an Int count of terms.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class SavingsMonthly(
    val items: List<SavingsItem>,
    val terms: Int,
    val total: Double
)
