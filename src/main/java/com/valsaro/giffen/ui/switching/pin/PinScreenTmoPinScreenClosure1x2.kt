/*
 * Suspending callback that hands the view model's current full-screen error state to
 * onFullScreenError.
 */
package com.valsaro.giffen.ui.switching.pin

import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import kotlinx.coroutines.CoroutineScope

internal class PinScreenTmoPinScreenClosure1x2(
    private val onFullScreenError: (FullScreenErrorState) -> Unit,
    private val pinViewModel: PinViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read at each invocation, not captured at construction.
        onFullScreenError(pinViewModel.fullScreenErrorState)
    }
}
