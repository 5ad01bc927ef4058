/*
 * Runs when the product-list flow finishes, whether or not there was a cause. It clears loading,
 * reapplies the filter if it is non-empty, and then fetches the product list again.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ProductListViewModelGetProductListClosure1x3(
    private val model: ProductListViewModel
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, cause: Throwable?) {
        model.mutableUiState.update { it.copy(isLoading = false) }
        if (!model.filter.isNullOrEmpty()) {
            model.getSelectedFilterItems(model.filter)
        }
        model.fetchProductList()
    }
}
