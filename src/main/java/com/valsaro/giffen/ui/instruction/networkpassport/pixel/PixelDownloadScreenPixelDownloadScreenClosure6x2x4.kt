/*
 * Click handler that launches a coroutine. It logs a troubleshooting analytics event only while
 * the screen is resumed and no full-screen error shows, then opens the help bottom sheet.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PixelDownloadScreenPixelDownloadScreenClosure6x2x4(
    private val scope: CoroutineScope,
    private val lifecycleState: State<Lifecycle.Event>,
    private val pixelDownloadViewModel: PixelDownloadViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
                if (!pixelDownloadViewModel.fullScreenErrorState.onShow) {
                    pixelDownloadViewModel.analyticsESimTroubleshooting()
                }
            }
            // The sheet opens whatever the lifecycle or error state is; only the analytics call is
            // gated.
            helpBottomSheetOpen.value = true
        }
    }
}
