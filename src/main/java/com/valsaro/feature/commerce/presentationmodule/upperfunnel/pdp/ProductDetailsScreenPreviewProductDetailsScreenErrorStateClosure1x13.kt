/*
 * Provides a callback that accepts a String and discards its value.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

internal object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x13 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
