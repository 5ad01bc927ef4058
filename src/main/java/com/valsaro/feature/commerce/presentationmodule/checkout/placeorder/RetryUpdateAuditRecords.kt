/*
 * Adapts a view model into a no-argument callback that calls updateAuditRecords on every
 * invocation.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

internal class RetryUpdateAuditRecords(
    private val viewModel: PlaceOrderViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateAuditRecords()
    }
}
