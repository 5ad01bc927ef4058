/*
 * Click action that opens the bottom sheet by setting its shared Compose state to true.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.runtime.MutableState

internal class SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x3x1x1x1(
    private val bottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        bottomSheetOpen.value = true
    }
}
