/*
 * Passes each console error string to the receiver, which must be a WebContentViewModel.
 */
package com.valsaro.pr.mytmobile.home.webcontent

class WebContentFragmentSetupWebViewClosure1x2(
    private val receiver: Any
) : (String) -> Unit {
    override fun invoke(p1: String) {
        (receiver as WebContentViewModel).handleConsoleError(p1)
    }
}
