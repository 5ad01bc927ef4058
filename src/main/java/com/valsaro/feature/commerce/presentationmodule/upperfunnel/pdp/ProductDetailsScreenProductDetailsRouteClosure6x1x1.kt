/*
 * A no-argument callback that forwards each call to the view model's closePromotionalDetails and
 * holds no state.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x1(
    private val viewModel: ProductDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.closePromotionalDetails()
    }
}
