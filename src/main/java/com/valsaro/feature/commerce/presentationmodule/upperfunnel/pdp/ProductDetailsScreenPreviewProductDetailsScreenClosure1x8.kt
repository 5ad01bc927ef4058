/*
 * Provides a callback that accepts a String and discards its value.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenPreviewProductDetailsScreenClosure1x8 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
