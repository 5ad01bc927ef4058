/*
 * Consumes the results of the E911-address save the same way the billing collector does. Errors
 * and an Invalid validation status go to the view model's error handler with a retry, and any
 * other success marks the E911 address saved.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.FlowCollector

class AddressesViewModelSavePPUAndE911AddressClosure1x6(private val viewModel: AddressesViewModel) :
    FlowCollector<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> {
    override suspend fun emit(it: DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>) {
        when (it) {
            is DataResult.Error -> {
                // The retry reruns the whole savePPUAndE911Address rather than only the E911 step.
                viewModel.handleError(it) {
                    viewModel.savePPUAndE911Address()
                }
            }

            is DataResult.Success -> {
                // Unlike the billing collector, this one logs nothing before the status check. An
                // Invalid status becomes a general error.
                if (it.data.first.addressValidatedStatus == AddressValidationStatus.Invalid) {
                    viewModel.handleError(
                        DataResult.Error.GeneralError(Exception("Address is invalid"))
                    ) {
                        viewModel.savePPUAndE911Address()
                    }
                } else {
                    // Only a success that is not Invalid sets this flag.
                    viewModel.e911AddressSaved = true
                    TmoLog.e(
                        "AddressViewModel",
                        "savePPUAndE911Address: E911 address saved..."
                    )
                }
            }
        }
    }
}
