/*
 * Passes the given label string unchanged to the view model's onPdpPromotionTermsEvent, once per
 * invocation.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x6(
    private val viewModel: ProductDetailsViewModel
) : (String) -> Unit {
    override fun invoke(label: String) = viewModel.onPdpPromotionTermsEvent(label)
}
