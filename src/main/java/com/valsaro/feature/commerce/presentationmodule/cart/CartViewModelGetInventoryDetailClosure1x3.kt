/*
 * Handles inventory detail results. A success reads the availability status of the first SKU of
 * the first inventory entry, flags an inventory error when that status equals 103, and stops
 * loading. An error is reported with a retry that repeats the same lookup.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.inventory.Inventory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartViewModelGetInventoryDetailClosure1x3(
    private val model: CartViewModel,
    private val upcList: List<String>,
    private val storeIdList: List<String>
) : FlowCollector<DataResult<List<Inventory>, ApiError>> {
    override suspend fun emit(value: DataResult<List<Inventory>, ApiError>) {
        when (value) {
            is DataResult.Success -> {
                // update can run this block more than once if the state changes at the same time,
                // so the status is recomputed on each attempt.
                model.inventoryUiStateFlow.update {
                    val inventoryAvailabilityStatus =
                        value.data.firstOrNull()?.skuDetails?.firstOrNull()?.availabilityStatus
                    it.copy(
                        showInventoryError = inventoryAvailabilityStatus == 103,
                        isLoading = false
                    )
                }
            }

            is DataResult.Error -> {
                // The retry reuses the UPC and store id lists given to the constructor, so it
                // repeats the request that failed.
                model.updateStateWithError(value) {
                    model.getInventoryDetail(
                        upcList, storeIdList
                    )
                }
            }
        }
    }

}
