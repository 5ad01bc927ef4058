/*
 * A shared no-argument callback that ignores every call and changes nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x7 : () -> Unit {
    override fun invoke() {
        // no-op
        // previews only
    }
}
