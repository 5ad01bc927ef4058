/*
 * Collects shop eligibility results. Each error goes to the view model's error state with a lambda
 * that calls getShopEligibility again. A success only writes its data to the debug log and leaves
 * UI state unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shop eligibility result handling for the cart demo.
 */
class CartDataLayerDemoViewModelGetShopEligibilityClosure1x1(
    private val model: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleShopEligibilityResult(value)
    }

    internal suspend fun handleShopEligibilityResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.getShopEligibility() }
            is DataResult.Success -> Log.d("amk", "shopEligibility: ${result.data}")
        }
    }
}
