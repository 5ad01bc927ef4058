package com.valsaro.giffen.ui.switching.autopay

/**
 * Reference to [AutoPayDetailsViewModel.onLinkButton] on the given view model.
 */
internal class AutoPayDetailsScreenAutoPayDetailsScreenClosure3x2x2(
    private val receiver: Any
) : () -> Unit {
    /**
     * The cast happens on each invocation; a wrong receiver type fails here with
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as AutoPayDetailsViewModel).onLinkButton()
    }
}
