/*
 * Composable lambda that renders VIPPDPScreen with captured navigation callbacks and the latest UI
 * state.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class VIPPDPScreenVIPPDPRouteClosure1x4(
    private val onNavigateUp: Function0<Unit>,
    private val onNavigateToReservationConfirmation: Function0<Unit>,
    private val uiStateDelegate: State<VIPPDPUiState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading uiStateDelegate.value during composition subscribes this call, so each new state
        // triggers recomposition.
        VIPPDPScreen(
            onNavigateUp,
            uiStateDelegate.value,
            onNavigateToReservationConfirmation
        )
    }
}
