/*
 * Change callback that writes each Boolean it receives into the MutableState passed at
 * construction, so readers of that state see it.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.runtime.MutableState

internal class TMOToggleTogglePreview1Closure1x4x1(checkedState4: MutableState<Boolean>) :
    (Boolean) -> Unit {
    private val checkedState4 = checkedState4

    override fun invoke(checked: Boolean) {
        checkedState4.value = checked
    }

}
