/*
 * Retry action for address load errors; invoking it reruns loadAemContentAndAddress on the view
 * model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class ReloadAemContentFromAddressErrorAction(
    private val viewModel: AddressesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadAemContentAndAddress()
    }
}
