/*
 * Retry action for AEM flow failures; invoking it reruns loadAemContentAndAddress on the view
 * model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class ReloadAemContentFromFlowErrorAction(
    private val viewModel: AddressesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadAemContentAndAddress()
    }
}
