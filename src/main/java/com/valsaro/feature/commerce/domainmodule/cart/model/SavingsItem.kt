/*
 * One savings entry: a numeric amount with display text and a label.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class SavingsItem(
    val amount: Double,
    val display: String,
    val label: String
)
