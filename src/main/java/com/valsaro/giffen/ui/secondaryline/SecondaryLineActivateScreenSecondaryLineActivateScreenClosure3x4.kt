/*
 * Adapts the view model's line-order submission into a no-argument function, forwarding each call
 * to the held view model.
 */
package com.valsaro.giffen.ui.secondaryline

/**
 * Reference to [SecondaryLineActivateViewModel.onLineOrderSubmit] bound to [receiver].
 */
internal class SecondaryLineActivateScreenSecondaryLineActivateScreenClosure3x4(
    private val receiver: SecondaryLineActivateViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onLineOrderSubmit()
    }
}
