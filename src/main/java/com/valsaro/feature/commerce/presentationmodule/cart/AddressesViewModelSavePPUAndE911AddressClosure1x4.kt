/*
 * Consumes the results of the billing-address save. An error or an Invalid validation status goes
 * to the view model's error handler with a retry, and any other success marks the billing address
 * saved.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.FlowCollector

class AddressesViewModelSavePPUAndE911AddressClosure1x4(private val viewModel: AddressesViewModel) :
    FlowCollector<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> {
    override suspend fun emit(it: DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>) {
        when (it) {
            is DataResult.Error -> {
                viewModel.handleError(it) {
                    // The retry reruns the whole savePPUAndE911Address, not only the billing step.
                    viewModel.savePPUAndE911Address()
                }
            }

            is DataResult.Success -> {
                TmoLog.e("AddressViewModel", "Verify Address response ${it.data.first}")
                // This status comes from the validated address carried through the mapped result.
                // It is checked only after the save call has already returned.
                if (it.data.first.addressValidatedStatus == AddressValidationStatus.Invalid) {
                    viewModel.handleError(DataResult.Error.GeneralError(Exception("Address is invalid"))) {
                        viewModel.savePPUAndE911Address()
                    }
                } else {
                    // The flag is set only on a success that is not Invalid; errors leave it
                    // unchanged.
                    viewModel.billingAddressSaved = true
                    TmoLog.e(
                        "AddressViewModel",
                        "savePPUAndE911Address: Billing address saved..."
                    )
                }
            }
        }
    }
}
