/*
 * Composable content that reads the current VIPPLPUiState from a Compose State and passes it, with
 * the two navigation callbacks, to VIPPLPScreen.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Content of VIPPLPRoute: renders VIPPLPScreen with the current UI state.
internal class VIPPLPScreenVIPPLPRouteClosure1x4(
    private val onNavigateUp: () -> Unit,
    private val onNavigateToPDP: () -> Unit,
    private val uiStateDelegate: State<VIPPLPUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value during composition subscribes to the State, so each new UI state
        // recomposes the screen; the arguments are positional, with state in the middle.
        VIPPLPScreen(onNavigateUp, uiStateDelegate.value, onNavigateToPDP)
    }
}
