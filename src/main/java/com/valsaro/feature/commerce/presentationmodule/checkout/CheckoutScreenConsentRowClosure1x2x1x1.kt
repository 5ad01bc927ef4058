/*
 * Wraps a UriHandler as a single-argument callback so that each received URL string is opened
 * through it.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.ui.platform.UriHandler

internal class CheckoutScreenConsentRowClosure1x2x1x1(
    private val uriHandler: UriHandler
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        uriHandler.openUri(uri = url)
    }
}
