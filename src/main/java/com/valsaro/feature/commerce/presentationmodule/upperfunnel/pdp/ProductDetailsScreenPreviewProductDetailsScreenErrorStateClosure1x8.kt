/*
 * A single-String callback that discards its argument and does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x8 : (String) -> Unit {
    override fun invoke(it: String) {
        // no op
        // previews only
    }
}
