/*
 * Sets the node's content description to the loading label from the landing UI state, read fresh
 * on each invocation; missing content or label gives an empty description.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class LandingScreenLandingScreenRouteClosure1x3x1(
    private val uiState: State<LandingViewModel.LandingUIState>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = uiState.value.landingAemContent?.loadingLabel.orEmpty()
    }
}
