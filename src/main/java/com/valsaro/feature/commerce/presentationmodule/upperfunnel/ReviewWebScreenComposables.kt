package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.runtime.Composable

/**
 * Container for [ReviewWebScreen] composables.
 */
internal object ReviewWebScreenComposables {

    /**
     * Shows [ReviewWebScreen] with a default [ReviewWebUiState] and a back action that does nothing.
     */
    @JvmStatic
    internal val lambda1: @Composable () -> Unit =
        {
            ReviewWebScreen(
                {},
                ReviewWebUiState(),
            )
        }
}
