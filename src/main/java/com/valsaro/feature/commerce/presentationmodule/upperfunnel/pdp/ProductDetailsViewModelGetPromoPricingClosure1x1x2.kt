/*
 * Retry callback that reloads promo pricing through the view model when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

/**
 * Action that retries loading promo pricing.
 */
internal class ProductDetailsViewModelGetPromoPricingClosure1x1x2(
    private val viewModel: ProductDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadPromoPricing()
    }
}
