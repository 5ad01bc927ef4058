/*
 * Suspending callback that passes the view model's current loading flag to onLoading; the given
 * coroutine scope goes unused.
 */
package com.valsaro.giffen.ui.switching.pin

import kotlinx.coroutines.CoroutineScope

internal class PinScreenTmoPinScreenClosure1x1(
    private val onLoading: (Boolean) -> Unit,
    private val pinViewModel: PinViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onLoading(pinViewModel.onLoading)
    }
}
