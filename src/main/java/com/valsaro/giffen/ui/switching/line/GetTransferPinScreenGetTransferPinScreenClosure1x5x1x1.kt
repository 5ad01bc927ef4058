/*
 * Click action that only forwards to the enter-transfer-details callback.
 */
package com.valsaro.giffen.ui.switching.line

internal class GetTransferPinScreenGetTransferPinScreenClosure1x5x1x1(
    private val onEnterTransferDetailsClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEnterTransferDetailsClicked()
    }
}
