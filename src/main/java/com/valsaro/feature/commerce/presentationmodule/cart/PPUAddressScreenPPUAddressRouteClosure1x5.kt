/*
 * Starts add-new-address navigation with the view model's cart id, line id, external cart id,
 * display data and transaction code, plus the current address.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class PPUAddressScreenPPUAddressRouteClosure1x5(
    private val onNavigateAddNewAddress: (
        cartId: String,
        lineId: String,
        extCartId: String?,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData?,
        address: ProfileAddress,
        transactionCode: TransactionCode?,
    ) -> Unit,
    private val viewModel: PPUAddressViewModel,
    private val uiState: State<PPUAddressUiState>,
) : () -> Unit {
    override fun invoke() {
        // The address comes from uiState.value at call time, not at construction, and the !!
        // throws NullPointerException if it is null; the nullable external cart id, display data
        // and transaction code pass through unchanged.
        onNavigateAddNewAddress(
            viewModel.cartId,
            viewModel.lineId,
            viewModel.extCartId,
            viewModel.placeOrderUiDisplayData,
            uiState.value.address!!,
            viewModel.transactionCode,
        )
    }
}
