/*
 * A no-argument callback whose only effect is calling the view model's
 * pdpSpecificationModelAnalyticsParams.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x7(
    private val viewModel: ProductDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.pdpSpecificationModelAnalyticsParams()
}
