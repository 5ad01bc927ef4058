/*
 * Immutable display state for a rate plan screen, holding a loading flag, optional screen content
 * and plan text, prices as strings, the deposit as both text and number, several boolean flags and
 * an optional error.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen

/**
 * Defaults describe a loading screen with no content or error: name fields start null, price
 * strings start empty, depositPrice starts at zero and every other flag is false.
 */
data class RatePlanUiState(
    val isLoading: Boolean = true,
    val isDisplayLegacyPlan: Boolean = false,
    val ratePlanScreenContent: AalRatePlanScreen? = null,
    val planDisplayName: String? = null,
    val planName: String? = null,
    val planDescription: String? = null,
    val ratePlanPrice: String? = "",
    val ratePlanListPriceWithAutoPay: String? = "",
    val autoPaySavingPrice: String? = "",
    val depositPriceAmount: String? = "",
    val depositPrice: Double? = 0.0,
    val autoPayEnrolled: Boolean = false,
    val taxIncluded: Boolean = false,
    val error: ApplicationGlobalError? = null,
    val isCartPlanSuccess: Boolean = false,
    val isContinueButtonEnabled: Boolean = false,
    val planAddedToTheCard: Boolean = false
)
