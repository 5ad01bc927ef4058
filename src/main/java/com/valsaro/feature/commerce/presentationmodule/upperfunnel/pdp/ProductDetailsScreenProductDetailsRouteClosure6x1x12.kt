/*
 * A no-argument callback that reports a promotion update to the view model, always with the same
 * fixed store pickup label.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x12(
    private val viewModel: ProductDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onPdpPromotionUpdateEvent("Get it Faster with Store Pickup")
}
