/*
 * Collects the cached cart-id result. On error it hands off to handleError with a retry that
 * repeats the lookup. On success it stores the string and then starts the customer profile fetch.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartViewModelGetCachedCartIdClosure1x1(
    private val viewModel: CartViewModel
) : FlowCollector<DataResult<String, ApiError>> {

    override suspend fun emit(result: DataResult<String, ApiError>) {
        viewModel.handleCartIdResult(result)
    }

    private suspend fun CartViewModel.handleCartIdResult(result: DataResult<String, ApiError>) {
        when (result) {
            is DataResult.Error -> handleError(result) { getCachedCartId() }
            is DataResult.Success -> {
                // The field is set before the UI state copy reads it, and both happen before
                // getCustomerProfile, so later steps see the new page name.
                analyticsPageName = result.data
                cartUiStateFlow.update { it.copy(analyticsPageName = analyticsPageName) }
                getCustomerProfile()
            }
        }
    }
}
