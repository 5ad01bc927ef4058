/*
 * Saves the selected address as the cart's billing address, with names taken from the current UI
 * state, and pairs the result with the validated address that was passed in.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.Flow

internal class AddressesViewModelSavePPUAndE911AddressClosure1x3(private val viewModel: AddressesViewModel) :
    suspend (ValidatedAddressInfo) -> Flow<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> {
    /**
     * This always passes true to getSelectedAddress, whatever the UI state holds. The validated
     * address is not sent to the use case; it is only handed to the mapper.
     */
    override suspend fun invoke(validatedAddress: ValidatedAddressInfo) =
        viewModel.saveSelectedBillingAddressUseCase(
            viewModel.uiState.value.firstName,
            viewModel.uiState.value.lastName,
            viewModel.getSelectedAddress(true),
            viewModel.lastAddressQuery,
            viewModel.extCartId
        ).dataResultMap(AddressesViewModelSavePPUAndE911AddressClosure1x3x1(validatedAddress))
}
