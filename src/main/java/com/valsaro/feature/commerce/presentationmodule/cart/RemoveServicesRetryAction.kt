/*
 * Retry callback that runs viewModel.removeServicesFromCart again with the line and UPC captured
 * from the failed call.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class RemoveServicesRetryAction(
    private val viewModel: CartViewModel,
    private val lineId: String,
    private val upcToRemove: String
) : () -> Unit {
    override fun invoke() {
        viewModel.removeServicesFromCart(
            lineId = lineId,
            upcToRemove = upcToRemove
        )
    }
}
