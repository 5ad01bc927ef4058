/*
 * Passes each chosen color string unchanged to the view model's chooseColorOption and keeps no
 * state.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x2(private val viewModel: ProductDetailsViewModel) : (String) -> Unit {
    override fun invoke(color: String) = viewModel.chooseColorOption(color)
}
