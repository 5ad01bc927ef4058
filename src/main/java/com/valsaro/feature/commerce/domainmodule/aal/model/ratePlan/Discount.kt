/*
 * Describes one discount on a price; every field may be null.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class Discount(
    val applied: Boolean?,
    val discountAmount: DiscountAmount?,
    val eligible: Boolean?,
    val type: String?
)
