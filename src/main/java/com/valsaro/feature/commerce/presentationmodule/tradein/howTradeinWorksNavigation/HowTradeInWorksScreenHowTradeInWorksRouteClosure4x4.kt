/*
 * Turns a boolean choice into one of two page-load titles reported to the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

internal class HowTradeInWorksScreenHowTradeInWorksRouteClosure4x4(
    private val viewModel: HowTradeInWorksViewModel,
) : (Boolean) -> Unit {
    // Reports the page load event matching the selected step
    override fun invoke(iPhone: Boolean) {
        // True sends the transfer-data title and false the Find My iPhone title, so each call
        // sends exactly one event.
        viewModel.onRenderPageWebViewLoadEvent(
            if (iPhone) "Trade-In : How to Transfer Your Data" else "Trade-In : Turn Off Find My iPhone",
        )
    }
}
