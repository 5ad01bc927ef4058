/*
 * Collects results of the shipping option update. An error is logged and handed to the view
 * model's error state with a retry lambda; a success is only logged. The constructor keeps every
 * argument updateShippingMethod needs, so the retry repeats the same request.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import kotlinx.coroutines.flow.FlowCollector

class CartViewModelUpdateShippingMethodClosure1x1x3(
    private val viewModel: CartViewModel,
    private val extCartId: String,
    private val isBopuisOrder: Boolean,
    private val storeId: String,
    private val optionsId: String?,
    private val shipmentDetailsId: String?,
    private val selectedStore: Store
) : FlowCollector<DataResult<List<ShippingOption>, ApiError>> {
    override suspend fun emit(value: DataResult<List<ShippingOption>, ApiError>) {
        val response = value
        // Only the Error and Success subtypes are acted on.
        if (response is DataResult.Error) {
            Log.d("amk", "Update Shipping Option Error response: $response")
            // The lambda passes the captured values to updateShippingMethod unchanged and in
            // constructor order, so a null optionsId stays null here.
            viewModel.updateStateWithError(dataException = response) {
                viewModel.updateShippingMethod(
                    extCartId,
                    isBopuisOrder,
                    storeId,
                    optionsId,
                    shipmentDetailsId,
                    selectedStore
                )
            }
        } else if (response is DataResult.Success) {
            Log.d("amk", "Update Shipping Option  Success response: " + response.data)
        }
    }
}
