/*
 * Retry action for profile errors; invoking it reruns loadAemContentAndAddress on the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class ReloadAemContentFromErrorAction(
    private val viewModel: AddressesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadAemContentAndAddress()
    }
}
