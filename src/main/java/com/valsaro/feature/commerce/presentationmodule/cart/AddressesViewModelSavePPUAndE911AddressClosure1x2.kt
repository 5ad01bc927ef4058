/*
 * Turns each result of the save flow into view model updates. Failed requests and saved addresses
 * whose validation status is Invalid both go to handleError with a retry that calls
 * savePPUAndE911Address again. Any other success marks the shipping address as saved.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for saving the shipping address.
 */
internal class AddressesViewModelSavePPUAndE911AddressClosure1x2(
    private val viewModel: AddressesViewModel
) : FlowCollector<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> {
    override suspend fun emit(value: DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>) {
        when (value) {
            is DataResult.Error -> {
                val retry = SavePpuAndE911AddressRetry(viewModel)
                // The retry passed here re-runs the whole save, not just the failed request.
                viewModel.handleError(value, retry)
            }

            is DataResult.Success -> {
                // A successful save is still treated as a failure when the paired validation
                // status is Invalid. Wrapping it in a GeneralError lets handleError process it
                // like a real error.
                if (value.data.first.addressValidatedStatus == AddressValidationStatus.Invalid) {
                    val retry = SavePpuAndE911AddressInvalidRetry(viewModel)
                    viewModel.handleError(
                        DataResult.Error.GeneralError(Exception("Address is invalid")),
                        retry
                    )
                } else {
                    // Reached for every validation status except Invalid.
                    viewModel.setShippingAddressSaved(true)
                    TmoLog.d("AddressViewModel", "savePPUAndE911Address: Shipping address saved...")
                }
            }
        }
    }
}
