/*
 * Forwards each string it receives to the view model's confirmation-PIN handler.
 */
package com.valsaro.giffen.ui.switching.pin

// Bound reference to PinViewModel.onPinConfirmValueChange
internal class PinScreenTmoPinScreenClosure1x4(
    private val receiver: Any?
) : (String) -> Unit {

    /**
     * Throws at call time unless receiver is a non-null PinViewModel.
     */
    override fun invoke(p0: String) {
        (receiver as PinViewModel).onPinConfirmValueChange(p0)
    }
}
