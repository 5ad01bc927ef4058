/*
 * Collects commerce token results and routes each one to the view model: errors become error
 * state, and successes are only logged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies commerce token results from the data layer.
 */
class CartDataLayerDemoViewModelGetCommerceTokenClosure1x1(
    private val model: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleTokenResult(value)
    }

    internal suspend fun handleTokenResult(result: DataResult<*, *>) {
        // The lambda handed to updateStateWithError calls getCommerceToken again, so the error
        // state keeps a way to rerun the token request.
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.getCommerceToken() }
            is DataResult.Success -> Log.d("amk", "Now it is safe to call commerce APIs")
        }
    }
}
