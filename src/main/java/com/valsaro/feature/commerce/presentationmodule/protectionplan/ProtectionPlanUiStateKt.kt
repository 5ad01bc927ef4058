/*
 * Defines two top-level values: an opt-out row and a full screen state.
 */
@file:JvmName("ProtectionPlanUiStateKt")

package com.valsaro.feature.commerce.presentationmodule.protectionplan

import com.valsaro.feature.commerce.presentationmodule.components.protectionPlan

/**
 * Only isNoProtectionPlan is true; its name and descriptions are empty strings.
 */
val noProtectionPlan = ProtectionPlanUI(
    planName = "",
    description = "",
    toggleDescription = "",
    isNoProtectionPlan = true
)

val protectionPlanUiState = ProtectionPlanUiState(
    protectionPlans = listOf(protectionPlan, noProtectionPlan),
    offer = Offer(
        title = "50% of T-Mobile customers file damage claims in the first year of enrolling in a protection plan.",
        description = "Source: Assurant wireless benchmarking \u2028research 2021"
    )
)
