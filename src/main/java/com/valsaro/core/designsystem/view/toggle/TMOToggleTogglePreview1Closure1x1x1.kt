/*
 * Change callback that writes each Boolean it receives into the MutableState passed at
 * construction, so readers of that state see it.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.runtime.MutableState

internal class TMOToggleTogglePreview1Closure1x1x1(checkedState1: MutableState<Boolean>) :
    (Boolean) -> Unit {
    private val checkedState1 = checkedState1

    override fun invoke(checked: Boolean) {
        checkedState1.value = checked
    }

}
