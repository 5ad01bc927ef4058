/*
 * Collects subscriber list results. An error becomes view model error state, and a success only
 * logs the list, leaving UI state unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Subscribers list result handling for the cart demo.
 */
class CartDataLayerDemoViewModelGetSubscribersClosure1x1(
    private val model: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleSubscribersResult(value)
    }

    internal suspend fun handleSubscribersResult(result: DataResult<*, *>) {
        // The error lambda reruns getSubscribers. On success the data is cast to List<*>, so any
        // other payload type throws.
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.getSubscribers() }
            is DataResult.Success -> Log.d("amk", "Got subscribers ${result.data as List<*>}")
        }
    }
}
