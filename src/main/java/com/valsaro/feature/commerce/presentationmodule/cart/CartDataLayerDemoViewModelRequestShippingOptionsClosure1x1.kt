/*
 * Reports the selected shipping option in the view model's UI state. Failures go to
 * model.updateStateWithError with a retry action that calls requestShippingOptions.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartDataLayerDemoViewModelRequestShippingOptionsClosure1x1(private val model: CartDataLayerDemoViewModel) :
    FlowCollector<DataResult<List<ShippingOption?>, ApiError>> {
    override suspend fun emit(value: DataResult<List<ShippingOption?>, ApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<List<ShippingOption?>, ApiError>) {
        when (result) {
            is DataResult.Error ->
                model.updateStateWithError(
                    result,
                    CartDataLayerDemoViewModelRequestShippingOptionsRetry(model)
                )
            is DataResult.Success -> {
                // Each selected non-null option overwrites resultMessage in turn, so if options A
                // and B are both selected the message ends as "Shipping option B". If none is
                // selected, the state, including any error, stays as it was.
                result.data.forEach { shippingOption ->
                    if (shippingOption != null && shippingOption.selected) {
                        model._uiState.update {
                            it.copy(
                                error = null,
                                resultMessage = "Shipping option ${shippingOption.displayName}"
                            )
                        }
                    }
                }
            }
        }
    }

}
