/*
 * Handles promo pricing results. A success leaves the cart state untouched. An error clears the
 * cart loading flag and is reported with a retry that calls getPromoPricing again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * [FlowCollector] for promo pricing results in [CartViewModel.getPromoPricing].
 */
class CartViewModelGetPromoPricingClosure1x1(private val model: CartViewModel) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Success<*> -> {
                // nothing to do on success
            }
            is DataResult.Error -> {
                // Loading is cleared only on this error path; on success this collector leaves
                // isLoading as it was.
                model.cartUiStateFlow.update {
                    it.copy(
                        isLoading = false
                    )
                }
                model.updateStateWithError(value) { model.getPromoPricing() }
            }
        }
    }
}
