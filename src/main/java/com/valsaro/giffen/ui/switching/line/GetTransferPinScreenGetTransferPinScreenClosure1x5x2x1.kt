/*
 * Click action that only forwards to the callback for entering transfer details later.
 */
package com.valsaro.giffen.ui.switching.line

internal class GetTransferPinScreenGetTransferPinScreenClosure1x5x2x1(
    private val onEnterTransferDetailsLaterClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEnterTransferDetailsLaterClicked()
    }
}
