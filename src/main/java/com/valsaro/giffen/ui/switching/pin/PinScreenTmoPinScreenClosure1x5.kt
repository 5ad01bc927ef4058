/*
 * No-argument callback that triggers the view model's save-button action.
 */
package com.valsaro.giffen.ui.switching.pin

// Bound reference to PinViewModel.onSaveBtnClickAction
internal class PinScreenTmoPinScreenClosure1x5(
    private val receiver: Any?
) : () -> Unit {

    /**
     * Receiver is cast on every call, so a non-PinViewModel receiver throws here.
     */
    override fun invoke() {
        (receiver as PinViewModel).onSaveBtnClickAction()
    }
}
