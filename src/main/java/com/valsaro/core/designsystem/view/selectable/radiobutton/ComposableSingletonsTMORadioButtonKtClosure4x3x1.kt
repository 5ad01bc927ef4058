/*
 * Click handler holding a MutableState<Int>; each invoke passes it with index 2 to
 * TMORadioButtonLambda4.setSelectedIndex.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.runtime.MutableState

internal class ComposableSingletonsTMORadioButtonKtClosure4x3x1(private val selectedItem: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
        TMORadioButtonLambda4.setSelectedIndex(selectedItem, 2)
    }
}
