/*
 * Builds the eSIM availability confirmation screen from a state whose content model holds a
 * literal question, an explanation and two button labels.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import androidx.compose.runtime.Composable
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableConfirmScreenAEMModel

/**
 * Holds a composable lambda that renders [AvailableConfirmScreen] with fixed sample content
 * and no-op click handlers.
 */
object ComposableSingletonsAvailableConfirmScreen {

    /**
     * As a val on an object, this lambda is created once and shared by every caller. The model's
     * arguments are positional, so reordering the strings moves text into different slots.
     */
    internal val lambda1: @Composable () -> Unit = {
        AvailableConfirmScreen(
            AvailableConfirmScreenViewModel.AvailableConfirmScreenState(
                AvailableConfirmScreenAEMModel(
                    "Is your eSIM available?",
                    "If your eSIM is already in use and you attempt to try our network, you could interrupt your connection to your current carrier.",
                    "My eSIM is available",
                    "My eSIM is not available"
                )
            ),
            {},
            {}
        )
    }
}
