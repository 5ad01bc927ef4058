/*
 * Wraps a discount's amount as a required, non-null Double.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class DiscountAmount(
    val amount: Double
)
