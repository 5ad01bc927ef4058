/*
 * Reports the autopay modal load to the view model, reading depositPrice from the held State when
 * invoked, not when built.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.runtime.State

internal class RatePlanScreenRatePlanRouteClosure4x1(
    private val viewModel: RatePlanViewModel,
    private val uiState: State<RatePlanUiState>
) : () -> Unit {
    override fun invoke() {
        viewModel.onAutopayModalLoadAnalyticsEvent(uiState.readUiState().depositPrice)
    }
}
