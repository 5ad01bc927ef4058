/*
 * Collects profile results for the place-order screen. A success clears loading and copies the
 * email and names into the view model's shared mutable UI state. An error is handed to the view
 * model's error handler with a retry action. emit only forwards to handleResult, so both paths
 * make the same update.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PlaceOrderViewModelUpdateCustomerProfileClosure1x1(
    val viewModel: PlaceOrderViewModel
) : FlowCollector<DataResult<Profile, ApiError>> {

    override suspend fun emit(value: DataResult<Profile, ApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<Profile, ApiError>) {
        when (result) {
            is DataResult.Success -> {
                TmoLog.d("PlaceOrderViewModel" + result.data.emailId)
                // update applies the copy atomically, so a concurrent change to the same state is
                // not overwritten.
                viewModel.mutableUiState.update {
                    it.copy(
                        loading = false,
                        emailId = result.data.emailId,
                        firstname = result.data.firstName,
                        lastname = result.data.lastName
                    )
                }
            }

            is DataResult.Error -> {
                // Retrying re-runs the profile update
                viewModel.updateStateWithError(result) { viewModel.updateCustomerProfile() }
            }
        }
    }
}
