/*
 * Wraps a close callback as a no-argument function that forwards each call to it.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

class HowTradeInWorksScreenHowTradeInWorksRouteClosure4x1x1(private val onClose: () -> Unit) : () -> Unit {
        override fun invoke() {
            onClose()
        }
}
