/*
 * Renders the eligibility error screen, passing navigateUp as its exit and the
 * aalEligibilityErrorScreenAEM content read through getUiStateValue(uiStateDelegate).
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.valsaro.feature.commerce.presentationmodule.error.EligibilityErrorScreen

internal class ProductDetailsScreenProductDetailsRouteClosure6x2(
    private val navigateUp: () -> Unit,
    private val uiStateDelegate: State<ProductDetailsUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EligibilityErrorScreen(
            navigateUp,
            filteredAalEligibleError = getUiStateValue(uiStateDelegate).aalEligibilityErrorScreenAEM,
        )
    }
}
