/*
 * Collects BOPIS shipping-option results for the cart view model. Errors go to handleError with a
 * retry lambda that requests the options again. On success, each option whose carrier matches
 * triggers a store-list request using the profile zip code read from shared UI state, so the
 * profile address must already be loaded.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import kotlinx.coroutines.flow.FlowCollector

class CartViewModelGetBopisOptionsClosure1x2(
    private val viewModel: CartViewModel
) : FlowCollector<DataResult<List<ShippingOption>, ApiError>> {

    override suspend fun emit(result: DataResult<List<ShippingOption>, ApiError>) {
        viewModel.handleBopisOptionsResult(result)
    }

    private suspend fun CartViewModel.handleBopisOptionsResult(
        result: DataResult<List<ShippingOption>, ApiError>
    ) {
        // An empty success list requests no stores.
        when (result) {
            is DataResult.Error -> handleError(result) { getBopisOptions() }
            is DataResult.Success -> {
                for (option in result.data) {
                    // Exact, case-sensitive match, so "bopis" would be skipped.
                    if (option.carrier == "BOPIS") {
                        val zipCode = uiState.value.profileAddress?.zipCode
                        // Skipped if the profile has no address or zip code; with several BOPIS
                        // options the store list is requested once per match.
                        if (zipCode != null) getStoreList(zipCode)
                    }
                }
            }
        }
    }
}
