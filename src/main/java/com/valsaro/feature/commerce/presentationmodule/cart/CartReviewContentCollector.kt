/*
 * Clears the cart loading flag on each emitted Unit and leaves every other field of the cart UI
 * state as it was.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartReviewContentCollector(private val model: CartViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.cartUiStateFlow.update {
            it.copy(
                isLoading = false
            )
        }
    }
}
