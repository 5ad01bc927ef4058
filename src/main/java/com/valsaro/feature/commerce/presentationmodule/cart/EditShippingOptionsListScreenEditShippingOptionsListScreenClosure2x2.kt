/*
 * A callback with no arguments whose only effect is clearing the view model's error info, with no
 * follow-up action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x2(
    private val viewModel: EditShippingMethodBottomSheetViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
