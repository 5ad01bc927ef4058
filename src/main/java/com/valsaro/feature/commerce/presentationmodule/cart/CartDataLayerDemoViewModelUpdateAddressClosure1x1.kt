/*
 * Handles the address list returned by an address update. A failure goes to
 * model.updateStateWithError with a retry carrying the same request, and a success is only logged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.UpdateAddressRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * The request is held only so that the retry built on an error can resend it unchanged.
 */
class CartDataLayerDemoViewModelUpdateAddressClosure1x1(
    private val model: CartDataLayerDemoViewModel,
    private val updateAddressRequest: UpdateAddressRequest
) :
    FlowCollector<DataResult<List<ProfileAddress>, ApiError>> {
    override suspend fun emit(value: DataResult<List<ProfileAddress>, ApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<List<ProfileAddress>, ApiError>) {
        when (result) {
            is DataResult.Error ->
                model.updateStateWithError(
                    result,
                    CartDataLayerDemoViewModelUpdateAddressRetry(model, updateAddressRequest)
                )
            is DataResult.Success -> Log.d("amk", "Update address response: ${result.data}")
        }
    }

}
