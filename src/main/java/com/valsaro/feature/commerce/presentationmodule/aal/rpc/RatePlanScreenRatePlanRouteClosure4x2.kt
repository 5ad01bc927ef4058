/*
 * Reports the plan modal load to the view model with planName and depositPrice, each read from the
 * held State when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.runtime.State

internal class RatePlanScreenRatePlanRouteClosure4x2(
    private val viewModel: RatePlanViewModel,
    private val uiState: State<RatePlanUiState>
) : () -> Unit {
    override fun invoke() {
        viewModel.onPlanModalLoadAnalyticsEvent(
            uiState.readUiState().planName.orEmpty(),
            uiState.readUiState().depositPrice
        )
    }
}
