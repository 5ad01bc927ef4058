/*
 * Handles the results of saving a confirmed address, and clears the loading flag on both error and
 * success. On error it hands the failure to updateStateWithError with a retry that reruns
 * onConfirm. On success it takes the last saved profile address, rebuilds it as both a
 * ShippingAddress and a ProfileAddress, and passes them to saveEditShippingAddressDetailsUseCase.
 * Only after that does it call onFinished.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VerifyShippingAddressViewModelOnConfirmClosure1x2(
    private val viewModel: VerifyShippingAddressViewModel,
    private val onFinished: () -> Unit
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(result: DataResult<*, *>) {
        handleResult(result)
    }

    private suspend fun handleResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error<*> -> {

                viewModel.mutableUiState.update {
                    it.copy(isLoading = false)
                }
                viewModel.updateStateWithError(result, OnConfirmRetry(viewModel, onFinished))
            }

            is DataResult.Success<*> -> {
                // The payload is cast without a check, so only the final entry of the list is
                // used, and an empty list makes last() throw NoSuchElementException.
                val savedAddress = (result.data as List<ProfileAddress>).last()

                // The arguments are positional, so their order must match the order of the
                // ShippingAddress constructor's parameters.
                val shippingAddress = ShippingAddress(
                    savedAddress.firstName,
                    savedAddress.lastName,
                    savedAddress.address1,
                    savedAddress.address1,
                    savedAddress.city,
                    savedAddress.state,
                    savedAddress.zipCode
                )

                val address = ProfileAddress(
                    savedAddress.firstName,
                    savedAddress.lastName,
                    savedAddress.address1,
                    savedAddress.country,
                    savedAddress.state,
                    savedAddress.city,
                    savedAddress.zipCode,
                    savedAddress.addressTypes,
                    savedAddress.addressId,
                    savedAddress.fullName
                )

                // The use case's return value is not read; loading is cleared and onFinished runs
                // right after this call returns.
                viewModel.saveEditShippingAddressDetailsUseCase.invoke(
                    UpdateShippingRequiredDetails(
                        firstName = savedAddress.firstName,
                        lastName = savedAddress.lastName,
                        saveAddress = address,
                        selectedGeoCoder = shippingAddress
                    )
                )

                viewModel.mutableUiState.update {
                    it.copy(isLoading = false)
                }

                TmoLog.d(message = "Success in saving the address")

                // onFinished runs only on success; the error branch instead hands it to
                // OnConfirmRetry so a retry can pass it on.
                onFinished()
            }
        }
    }
}
