/*
 * Turns each cart result from a flow into UI state on the shared view model. A failure goes to
 * model.updateStateWithError along with a CartDataLayerDemoViewModelRequestCartDataClosure1x1x1
 * built on the same model. A success clears the error and writes a message naming the device
 * family of the first cart line.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartDataLayerDemoViewModelRequestCartDataClosure1x1(private val model: CartDataLayerDemoViewModel) :
    FlowCollector<DataResult<Cart, ApiError>> {
    override suspend fun emit(value: DataResult<Cart, ApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<Cart, ApiError>) {
        when (result) {
            is DataResult.Error ->
                model.updateStateWithError(result, CartDataLayerDemoViewModelRequestCartDataClosure1x1x1(model))
            is DataResult.Success -> {
                Log.d("amk", "Cart ID: ${result.data.cartId}")
                model._uiState.update {
                    it.copy(
                        error = null,
                        resultMessage = "Got Cart with device: ${result.data.lines?.firstOrNull()?.device?.familyName}"
                    )
                }
            }
        }
    }

}
