/*
 * Takes a flow collector and an optional throwable, ignores both, and sets isLoading to false in
 * the view model's UI state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartContentModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartDataLayerDemoViewModelGetCartContentClosure1x2(
    private val viewModel: CartDataLayerDemoViewModel
) : suspend (FlowCollector<DataResult<CartContentModel, ApiError>>, Throwable?) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<DataResult<CartContentModel, ApiError>>,
        e: Throwable?
    ) {
        // The update runs whatever e holds, so loading is cleared both when e is null and when it
        // carries an error.
        viewModel._uiState.update { it.copy(isLoading = false) }
    }
}
