/*
 * Pairs a plan's deposit with its price summary as one value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class PlanPrice(
    val deposit: Deposit,
    val priceSummary: PriceSummary
)
