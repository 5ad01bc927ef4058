/*
 * Product type labels, where PLANS.value equals the PLANS constant in FusionCoreParam.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class ProductType(
    val value: String,
) {
    PLANS("plans"),
    SIMCARDS("SIMCARDS"),
    PROMOTION("Promo:CART~PLAN"),
}
