/*
 * Provides a callback with no arguments that does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
