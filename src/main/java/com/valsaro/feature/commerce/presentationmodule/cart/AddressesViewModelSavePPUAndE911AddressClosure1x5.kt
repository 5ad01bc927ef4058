/*
 * Saves the selected address as the cart's E911 address, with names taken from the current UI
 * state, and pairs the validated address that was passed in with the save result.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.Flow

internal class AddressesViewModelSavePPUAndE911AddressClosure1x5(private val viewModel: AddressesViewModel) :
    suspend (ValidatedAddressInfo) -> Flow<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> {
    /**
     * The billing save always passes true, but here the default flag follows uiState.setAsDefault.
     */
    override suspend fun invoke(validatedAddress: ValidatedAddressInfo) =
        viewModel.saveSelectedE911AddressUseCase(
            viewModel.uiState.value.firstName,
            viewModel.uiState.value.lastName,
            viewModel.getSelectedAddress(viewModel.uiState.value.setAsDefault),
            viewModel.lastAddressQuery,
            viewModel.extCartId
        ).dataResultMap { savedAddress ->
            Pair(validatedAddress, savedAddress)
        }
}
