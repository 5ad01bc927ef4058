/*
 * Collects the result of adding a protection plan to the cart and updates the view model. An error
 * goes to updateStateWithError together with a
 * ProtectionPlanViewModelAddProtectionPlanClosure1x2x1 built from the same view model and offer
 * id. A success records analytics and the cart, stores the offer id, turns loading off and sets
 * both the forward and back navigation flags.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Handles the results of adding a protection plan to the cart
class ProtectionPlanViewModelAddProtectionPlanClosure1x2(
    private val viewModel: ProtectionPlanViewModel,
    private val pendingOfferId: String
) : FlowCollector<DataResult<Cart, ApiError>> {

    override suspend fun emit(value: DataResult<Cart, ApiError>) {
        when (value) {
            is DataResult.Error -> viewModel.updateStateWithError(
                value,
                ProtectionPlanViewModelAddProtectionPlanClosure1x2x1(viewModel, pendingOfferId)
            )
            is DataResult.Success -> {
                viewModel.addProtectionPlanAnalytics(value.data, true)
                // The cart stored here is read back by the protection plan results collector,
                // which reports page analytics only when it is non-null.
                viewModel.pdpAnalyticsParamsUseCase.cartInfo = value.data
                viewModel.setReadyToNavigateForward(true)
                viewModel.pendingOfferId = pendingOfferId
                viewModel.mutableUiState.update {
                    it.copy(isLoading = false)
                }
                viewModel.setNavigatedBack(true)
            }
        }
    }
}
