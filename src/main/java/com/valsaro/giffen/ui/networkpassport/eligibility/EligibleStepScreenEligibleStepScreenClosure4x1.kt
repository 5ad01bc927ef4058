/*
 * Suspending callback that collapses the given modal bottom sheet by calling hide(), so it has to
 * run inside a coroutine.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class EligibleStepScreenEligibleStepScreenClosure4x1(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
