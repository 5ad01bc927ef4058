/*
 * Accepts one String and ignores it, so the callback has no side effects.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x9 : (String) -> Unit {
    override fun invoke(it: String) {
        // no op
        // previews only
    }
}
