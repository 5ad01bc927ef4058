/*
 * A no-argument callback whose body is empty, so invoking it has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

object ProductDetailsScreenPreviewProductDetailsScreenErrorStateClosure1x6 : () -> Unit {
    override fun invoke() {
        // no-op
        // previews only
    }
}
