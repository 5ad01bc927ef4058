/*
 * A close callback that reports the close, with the captured shipping option, to the view model
 * and then asks the caller to dismiss.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x3(
    private val viewModel: EditShippingMethodBottomSheetViewModel,
    private val shippingOption: String,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The view model is told about the close before onDismissRequest runs.
        viewModel.onCloseButtonClick(shippingOption)
        onDismissRequest.invoke()
    }
}
