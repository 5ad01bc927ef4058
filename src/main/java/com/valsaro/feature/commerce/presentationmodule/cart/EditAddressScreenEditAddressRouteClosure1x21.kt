/*
 * Starts address verification when invoked by building a NavigateToVerifyAddressAction from the
 * stored navigation function and view model, then handing it to verifyAddress.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class EditAddressScreenEditAddressRouteClosure1x21(
    private val viewModel: EditAddressViewModel,
    private val navigateToVerifyAddressScreen: (
        String,
        String,
        PlaceOrderUiDisplayData,
        ProfileAddress,
        TransactionCode
    ) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Navigation is not called here; verifyAddress receives it as a deferred action, so
        // whether and when it runs depends on that method.
        viewModel.verifyAddress(
            NavigateToVerifyAddressAction(
                navigateToVerifyAddressScreen,
                viewModel
            )
        )
    }
}
