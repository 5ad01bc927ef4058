/*
 * Bundles display text, a line count, an optional plan and adjusted monthly price, and two flags
 * into one mutable value.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.plan.dto.EligiblePlan

/**
 * Every property has a default, so a no-argument instance is valid; hasAutoPayDiscount alone
 * starts true.
 */
data class AutoPayDetailsState(
    var title: String = "",
    var description: String = "",
    var buttonText: String = "",
    var linkButtonText: String? = null,
    var numberOfLines: Int = 0,
    var selectedPlan: EligiblePlan? = null,
    var adjustedMonthlyPrice: Float? = null,
    var hasAutoPayDiscount: Boolean = true,
    var inThePostPolicyPeriod: Boolean = false
)
