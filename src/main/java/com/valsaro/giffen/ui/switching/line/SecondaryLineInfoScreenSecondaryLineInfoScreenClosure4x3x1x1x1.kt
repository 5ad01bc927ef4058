/*
 * Click handler that sets the given bottom sheet state to true, and calling it again leaves the
 * state true.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.runtime.MutableState

internal class SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x3x1x1x1(private val bottomSheetState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        bottomSheetState.value = true
    }
}
