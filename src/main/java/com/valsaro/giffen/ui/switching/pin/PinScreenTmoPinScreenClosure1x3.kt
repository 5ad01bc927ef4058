/*
 * Forwards each string it receives to the view model's PIN handler.
 */
package com.valsaro.giffen.ui.switching.pin

// Bound reference to PinViewModel.onPinValueChange
internal class PinScreenTmoPinScreenClosure1x3(
    private val receiver: Any?
) : (String) -> Unit {

    /**
     * Throws at call time unless receiver is a non-null PinViewModel.
     */
    override fun invoke(p0: String) {
        (receiver as PinViewModel).onPinValueChange(p0)
    }
}
