/*
 * Click handler that inverts the PIN visibility state passed in on each call.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.compose.runtime.MutableState

internal class PinScreenTmoPinScreenContentClosure3x1x1x2x2x1(
    private val pinVisibleDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        pinVisibleDelegate.run {
            // Two calls in a row restore the original value, for example true to false to true.
            value = !value
        }
    }
}
