package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.coredata.orchestrator.cart.model.CartItemCountResponse
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each result of the toolbar's Heimdall fetch to the controller: cart item counts (their
 * errors carry a DAB error body) to the cart badge, everything else to the feature icons.
 */
internal class HeimdallFlowCollector(
    private val controller: AppToolbarController
) : FlowCollector<RepositoryResult<*, *>> {

    override suspend fun emit(value: RepositoryResult<*, *>) {
        val isCartCount = when (value) {
            is RepositoryResult.Success<*> -> value.data is CartItemCountResponse
            is RepositoryResult.Error<*> -> value.errorBody is DabApiError
        }
        if (isCartCount) controller.onPersistentCartCountResult(value) else controller.onFeaturesResult(value)
    }
}
