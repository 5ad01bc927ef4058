/*
 * Immutable screen state for the purchase summary: the loaded summary content, if any, and the
 * current global error, if any.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Immutable
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.PurchaseSummary

@Immutable
data class PurchaseSummaryUiState(
    val purchaseSummaryScreenAemContent: PurchaseSummary? = null,
    val error: ApplicationGlobalError? = null
)
