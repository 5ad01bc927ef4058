/*
 * Callback that opens the help bottom sheet through the shared state, then calls the view model's
 * eSIM troubleshooting analytics method.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.runtime.MutableState

internal class PixelSwitchScreenPixelSwitchScreenClosure4x2x2(
    private val pixelSwitchViewModel: PixelSwitchViewModel,
    private val helpBottomSheetOpenDelegate: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        helpBottomSheetOpenDelegate.value = true
        pixelSwitchViewModel.analyticsESIMTroubleshooting()
    }
}
