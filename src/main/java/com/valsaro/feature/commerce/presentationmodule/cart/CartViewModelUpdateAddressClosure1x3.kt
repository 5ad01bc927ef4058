/*
 * Collects each result of the address update flow. A success logs and sets updateAddress to true
 * in the view model's _cartUiState. A failure goes to onError with three handlers taken from the
 * view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartViewModelUpdateAddressClosure1x3(private val viewModel: CartViewModel) :
    FlowCollector<DataResult<List<ProfileAddress>, ApiError>> {
    /**
     * Each emitted value is handled on its own. Nothing here sets updateAddress back to false.
     */
    override suspend fun emit(value: DataResult<List<ProfileAddress>, ApiError>) {
        val response = value
        // On failure, onError gets globalErrorHandler as logger, updateAddress as the error
        // callback, and updateStateWithApplicationGlobalError for data exceptions.
        response.onSuccess {
            TmoLog.d("CartViewModel updateAddress() onSuccess")

            viewModel._cartUiState.update {
                it.copy(
                    updateAddress = true,
                )
            }
        }.onError(
            logger = viewModel.globalErrorHandler,
            error = viewModel::updateAddress,
            dataException = viewModel::updateStateWithApplicationGlobalError
        )
    }
}
