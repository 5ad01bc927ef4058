/*
 * Suspend effect that logs an eSIM-downloading analytics event only when the last lifecycle event
 * is ON_RESUME and no full-screen error is showing.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

class PixelDownloadScreenPixelDownloadScreenClosure6x5(
    private val lifecycleState: State<Lifecycle.Event>,
    private val pixelDownloadViewModel: PixelDownloadViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
            // If either check fails, the call returns without side effects.
            if (!pixelDownloadViewModel.fullScreenErrorState.onShow) {
                pixelDownloadViewModel.analyticsESimDownloading()
            }
        }
    }
}
