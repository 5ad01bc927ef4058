/*
 * Builds the flow that saves the currently selected shipping address and tags its result with the
 * validated address info passed in. The save use case's flow is wrapped by dataResultMap together
 * with a ValidatedAddressPairMapper for that status, so the Unit save result is typed as
 * Pair(status, Unit) for the collector that checks the validation status.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo
import kotlinx.coroutines.flow.Flow

/**
 * Creates the Flow that saves the selected shipping address and pairs the result with the
 * validated address info.
 */
internal class AddressesViewModelSavePPUAndE911AddressClosure1x1(
    private val viewModel: AddressesViewModel
) : suspend (ValidatedAddressInfo) -> Flow<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> {
    /**
     * All arguments, including the first and last name from the uiState snapshot, are read when
     * invoke runs, so later state changes do not affect this request.
     */
    override suspend fun invoke(
        status: ValidatedAddressInfo
    ): Flow<DataResult<Pair<ValidatedAddressInfo, Unit>, ApiError>> = dataResultMap(
        viewModel.saveSelectedShippingAddressUseCase.invoke(
            viewModel.uiState.value.firstName,
            viewModel.uiState.value.lastName,
            viewModel.getSelectedAddress(true),
            viewModel.lastAddressQuery,
            viewModel.extCartId,
            ""
        ), ValidatedAddressPairMapper(status)
    )
}
