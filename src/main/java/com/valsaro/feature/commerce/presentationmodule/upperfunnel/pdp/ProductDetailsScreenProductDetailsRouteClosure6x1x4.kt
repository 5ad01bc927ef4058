/*
 * Each call asks the view model to reload its ui state and does nothing else.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x4(private val viewModel: ProductDetailsViewModel) : () -> Unit {
    override fun invoke() = viewModel.reloadUiState()
}
