/*
 * Reports a fixed back-up page title to the view model's web-view load event each time it is
 * invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

internal class HowTradeInWorksScreenHowTradeInWorksRouteClosure4x3(
    private val viewModel: HowTradeInWorksViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRenderPageWebViewLoadEvent("Trade-In : How to Back Up Your Device")
    }
}
