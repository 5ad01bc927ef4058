/*
 * Click handler that opens the terms URL of the single carrier link captured when it is
 * constructed.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

import com.valsaro.giffen.core.aem.model.networkpassport.CarrierContactLink

internal class UnlockCheckScreenUnlockCheckScreenClosure1x2x1x1x1(
    private val openLinkEvent: (String) -> Unit,
    private val link: CarrierContactLink
) : () -> Unit {
    override fun invoke() {
        // The URL is read when the click happens, not when the handler is built.
        openLinkEvent(link.termsLinkURL)
    }
}
