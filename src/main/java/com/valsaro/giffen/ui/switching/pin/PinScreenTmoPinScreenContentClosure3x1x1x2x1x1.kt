/*
 * Click handler that toggles the PIN visibility state it is given.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.compose.runtime.MutableState

internal class PinScreenTmoPinScreenContentClosure3x1x1x2x1x1(
    private val pinVisibleDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        pinVisibleDelegate.run {
            // Writing the MutableState recomposes composables that read it, so the PIN display
            // updates.
            value = !value
        }
    }
}
