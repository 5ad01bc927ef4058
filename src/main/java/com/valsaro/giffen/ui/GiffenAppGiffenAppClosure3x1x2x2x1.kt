/*
 * Closes the help bottom sheet by setting its shared open flag to false; repeated calls just leave
 * it false.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.MutableState

internal class GiffenAppGiffenAppClosure3x1x2x2x1(
    private val helpBottomSheetOpen: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        helpBottomSheetOpen.value = false
    }
}
