/*
 * Click handler that opens the help bottom sheet through shared state, then logs an eSIM
 * troubleshooting analytics event through the view model.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.runtime.MutableState

internal class SamsungSwitchScreenSamsungSwitchScreenClosure4x2x2(
    private val samsungSwitchViewModel: SamsungSwitchViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        helpBottomSheetOpen.value = true
        samsungSwitchViewModel.analyticsESIMTroubleshooting()
    }
}
