package com.valsaro.giffen.ui.switching.autopay

/**
 * Reference to [AutoPayDetailsViewModel.onContinue] on the given view model.
 */
internal class AutoPayDetailsScreenAutoPayDetailsScreenClosure3x2x1(
    private val receiver: Any
) : () -> Unit {
    /**
     * Receiver is typed Any, so a non-AutoPayDetailsViewModel receiver throws ClassCastException
     * only when invoked.
     */
    override fun invoke() {
        (receiver as AutoPayDetailsViewModel).onContinue()
    }
}
