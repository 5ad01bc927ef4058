/*
 * Wraps one PriceSummary, with no other fields, as a plan's price.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class ProtectionPlanPrice(
    val priceSummary: PriceSummary
)
