/*
 * Clears the cart screen's loading flag once the address update flow ends. The class is a suspend
 * function shaped like the action that Flow.onCompletion takes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Runs when the address update flow completes, with or without an error.
internal class CartViewModelUpdateAddressClosure1x2(private val viewModel: CartViewModel) :
    suspend (FlowCollector<DataResult<List<ProfileAddress>, ApiError>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<List<ProfileAddress>, ApiError>>,
        e: Throwable?,
    ) {
        // This runs whether e is null or not. MutableStateFlow.update repeats the copy if another
        // write lands at the same time.
        viewModel._cartUiState.update {
            it.copy(
                loading = false
            )
        }
    }
}
