/*
 * Click handler that toggles the confirmation-PIN visibility state it is given.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.compose.runtime.MutableState

internal class PinScreenTmoPinScreenContentClosure3x1x1x4x1x1(
    private val pinConfirmVisibleDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        pinConfirmVisibleDelegate.run {
            // Writing the MutableState recomposes composables that read it, so the confirmation
            // field updates.
            value = !value
        }
    }
}
