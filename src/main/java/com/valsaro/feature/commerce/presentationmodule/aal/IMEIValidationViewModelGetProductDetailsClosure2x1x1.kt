/*
 * Wraps viewModel.loadProductDetails as a no-argument function for callers expecting () -> Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

internal class IMEIValidationViewModelGetProductDetailsClosure2x1x1(private val viewModel: IMEIValidationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadProductDetails()
    }
}
