/*
 * Change callback that writes each Boolean it receives into the MutableState passed at
 * construction, so readers of that state see it.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.runtime.MutableState

internal class TMOToggleTogglePreview1Closure1x3x1(checkedState3: MutableState<Boolean>) :
    (Boolean) -> Unit {
    private val checkedState3 = checkedState3

    override fun invoke(checked: Boolean) {
        checkedState3.value = checked
    }

}
