/*
 * Picks the confirm path: onUpdateNewAddress in one case, otherwise onConfirm, which is handed the
 * cart navigation callback.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

internal class VerifyShippingAddressScreenVerifyShippingAddressRouteClosure2x3(
    private val viewModel: VerifyShippingAddressViewModel,
    private val onNavigateToCart: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Both conditions must hold; ADDALINE with calledFrom equal to "Edit_Address" falls
        // through to onConfirm.
        if (viewModel.transactionCode == TransactionCode.ADDALINE && viewModel.calledFrom != "Edit_Address") {
            viewModel.onUpdateNewAddress()
        } else {
            viewModel.onConfirm(onNavigateToCart)
        }
    }
}
