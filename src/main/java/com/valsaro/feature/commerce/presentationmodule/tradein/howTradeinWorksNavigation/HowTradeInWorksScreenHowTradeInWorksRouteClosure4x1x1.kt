/*
 * Wraps a close callback as a no-argument function and forwards each call to it.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

internal class HowTradeInWorksScreenHowTradeInWorksRouteClosure4x1x1(
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
