/*
 * Provides a callback with no arguments whose invocation has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenPreviewProductDetailsScreenClosure1x6 : () -> Unit {
    override fun invoke() {
    }
}
