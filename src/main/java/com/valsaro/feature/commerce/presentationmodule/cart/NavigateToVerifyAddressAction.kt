/*
 * Runs navigation to the verify-address screen with values taken from the view model at the moment
 * the action is invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class NavigateToVerifyAddressAction(
    private val navigateToVerifyAddressScreen: (String, String, PlaceOrderUiDisplayData, ProfileAddress, TransactionCode) -> Unit,
    private val viewModel: EditAddressViewModel
) : () -> Unit {
    override fun invoke() {
        // Arguments are read when invoked, not when the action is built, so they reflect the view
        // model's latest cart id, display data, address and transaction code; the second argument
        // is always the fixed tag "Edit_Address".
        navigateToVerifyAddressScreen(
            viewModel.extCartId,
            "Edit_Address",
            viewModel.placeOrderUiDisplayData,
            viewModel.address,
            viewModel.transactionCode,
        )
    }
}
