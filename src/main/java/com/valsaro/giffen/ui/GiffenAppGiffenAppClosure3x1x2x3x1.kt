/*
 * Hides the help bottom sheet by writing false to the captured open flag, which composables
 * reading it observe.
 */
package com.valsaro.giffen.ui

import androidx.compose.runtime.MutableState

internal class GiffenAppGiffenAppClosure3x1x2x3x1(
    private val helpBottomSheetOpen: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        helpBottomSheetOpen.value = false
    }
}
