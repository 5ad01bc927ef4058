/*
 * Handles store list results. A success stores the received list in the cart UI state and stops
 * loading. An error is reported, and loading is then stopped.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * [FlowCollector] for store list results in [CartViewModel.getStoreList].
 */
class StoreListCollector(private val model: CartViewModel) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Error -> {
                // The retry lambda is empty, so retrying from the error state does not reload the
                // store list.
                model.updateStateWithError(value) { /* no action on retry */ }
                model.cartUiStateFlow.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
            is DataResult.Success -> {
                model.cartUiStateFlow.update {
                    // The unchecked cast lets null data set storeList to null.
                    it.copy(isLoading = false, storeList = value.data as List<Nothing>?)
                }
            }
        }
    }
}
