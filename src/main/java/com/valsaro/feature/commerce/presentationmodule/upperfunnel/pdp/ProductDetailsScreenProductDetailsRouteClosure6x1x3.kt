/*
 * Passes each chosen storage string unchanged to the view model's chooseStorageOption and keeps no
 * state.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x3(private val viewModel: ProductDetailsViewModel) : (String) -> Unit {
    override fun invoke(storage: String) = viewModel.chooseStorageOption(storage)
}
