/*
 * Change callback that writes each Boolean it receives into the MutableState passed at
 * construction, so readers of that state see it.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.runtime.MutableState

internal class TMOToggleTogglePreview1Closure1x2x1(checkedState2: MutableState<Boolean>) :
    (Boolean) -> Unit {
    private val checkedState2 = checkedState2

    override fun invoke(checked: Boolean) {
        checkedState2.value = checked
    }

}
