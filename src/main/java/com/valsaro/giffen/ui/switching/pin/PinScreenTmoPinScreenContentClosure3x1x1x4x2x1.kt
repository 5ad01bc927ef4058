/*
 * Click handler that inverts the confirmation-PIN visibility state passed in on each call.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.compose.runtime.MutableState

internal class PinScreenTmoPinScreenContentClosure3x1x1x4x2x1(
    private val pinConfirmVisibleDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        pinConfirmVisibleDelegate.run {
            // Two calls in a row restore the original value, for example false to true to false.
            value = !value
        }
    }
}
