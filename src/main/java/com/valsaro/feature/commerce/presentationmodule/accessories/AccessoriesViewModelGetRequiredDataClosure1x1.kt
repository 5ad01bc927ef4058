/*
 * Applies four loaded results to the accessories UI state: accessory wall content, products keyed
 * by category, customer line data and the default store. The results are checked one after another
 * in a fixed order. Each is handled on its own, so a failure in one does not stop the others from
 * updating state. Successes are copied into mutableUiState with update, which replaces the state
 * atomically. Errors go to updateStateWithError together with a retry action.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryWallScreen
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.CustomerLineData
import kotlinx.coroutines.flow.update

internal class AccessoriesViewModelGetRequiredDataClosure1x1(private val viewModel: AccessoriesViewModel) :
    suspend (
        DataResult<AccessoryWallScreen, ApiError>,
        DataResult<Map<String, List<Product>>, ApiError>,
        DataResult<CustomerLineData, ApiError>,
        DataResult<Store?, ApiError>
    ) -> Unit {
    override suspend operator fun invoke(
        accessoryWallResult: DataResult<AccessoryWallScreen, ApiError>,
        accessoryProductResult: DataResult<Map<String, List<Product>>, ApiError>,
        customerLineDataResult: DataResult<CustomerLineData, ApiError>,
        storeDefaultResult: DataResult<Store?, ApiError>

    ) {
        when (accessoryWallResult) {
            is DataResult.Error -> {
                viewModel.updateStateWithError(
                    accessoryWallResult,
                    AccessoriesViewModelGetRequiredDataClosure1x1x1(viewModel)
                )
            }

            is DataResult.Success -> viewModel.mutableUiState.update {
                it.copy(accessoriesAemContent = accessoryWallResult.data)
            }
        }

        when (accessoryProductResult) {
            is DataResult.Error -> {
                // Retry reloads everything through getRequiredData, not just the products; the
                // customer line and store branches pass the same retry.
                viewModel.updateStateWithError(accessoryProductResult) { viewModel.getRequiredData() }
            }

            is DataResult.Success -> viewModel.mutableUiState.update {
                it.copy(accessoriesProductsByCategory = accessoryProductResult.data)
            }
        }

        when (customerLineDataResult) {
            is DataResult.Error -> {
                viewModel.updateStateWithError(customerLineDataResult) { viewModel.getRequiredData() }
            }

            is DataResult.Success -> viewModel.mutableUiState.update {
                // Only the eligibility flag is kept from the customer line data.
                it.copy(isEipEligible = customerLineDataResult.data.isEipEligible)
            }
        }

        when (storeDefaultResult) {
            is DataResult.Error -> {
                // The logged value is the result of the error handling call itself
                TmoLog.e(
                    "GetSelectedStoreUseCase",
                    "GetSelectedStoreUseCase Error: ${viewModel.updateStateWithError(storeDefaultResult) { }}"
                )
                viewModel.updateStateWithError(storeDefaultResult) { viewModel.getRequiredData() }
            }
            is DataResult.Success -> viewModel.uiState.value.storePickUpSelected = storeDefaultResult.data != null
        }
    }
}
