/*
 * Stores future savings items and a total that is not computed from them here.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class SavingsFuture(
    val items: List<SavingsItem>,
    val total: Double
)
