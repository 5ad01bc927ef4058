package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.runtime.Composable
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

/**
 * Holds a composable lambda that renders FullScreenErrorState with fixed texts and an empty click
 * action, so it needs no caller-supplied state.
 */
public object FullScreenErrorStateComposables {

    /**
     * Shows [FullScreenErrorState] with sample texts and a click action that does nothing.
     */
    @JvmStatic
    internal val lambda1: @Composable () -> Unit =
        {
            FullScreenErrorState(
                {},
                ErrorState(
                    "Error Title",
                    "Error Body",
                    "Try Again Text",
                ),
            )
        }
}
