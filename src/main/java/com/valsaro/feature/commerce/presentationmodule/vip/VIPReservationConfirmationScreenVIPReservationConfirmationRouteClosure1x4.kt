/*
 * Composable content that reads the current VIPReservationConfirmationUiState from a Compose State
 * and hands it, along with the up and done callbacks, to VIPReservationConfirmationScreen.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Content of VIPReservationConfirmationRoute: renders VIPReservationConfirmationScreen with the current UI state.
internal class VIPReservationConfirmationScreenVIPReservationConfirmationRouteClosure1x4(
    private val onNavigateUp: () -> Unit,
    private val onDone: () -> Unit,
    private val uiStateDelegate: State<VIPReservationConfirmationUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // State is passed last here, unlike the PLP route, and reading value inside composition
        // makes state changes recompose the screen.
        VIPReservationConfirmationScreen(onNavigateUp, onDone, uiStateDelegate.value)
    }
}
