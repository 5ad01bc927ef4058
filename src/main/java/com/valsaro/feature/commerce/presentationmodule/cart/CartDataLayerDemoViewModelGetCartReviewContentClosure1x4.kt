/*
 * Ends the loading phase by setting isLoading to false on the view model's UI state, whether the
 * given Throwable is null or not.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Clears the loading flag of the UI state.
 */
internal class CartDataLayerDemoViewModelGetCartReviewContentClosure1x4(
    private val model: CartDataLayerDemoViewModel
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        model._uiState.update { it.copy(isLoading = false) }
    }
}
