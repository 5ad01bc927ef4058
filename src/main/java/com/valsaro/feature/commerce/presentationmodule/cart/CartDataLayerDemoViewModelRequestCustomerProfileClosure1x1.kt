/*
 * Handles customer profile results. A failure is passed to model.updateStateWithError with a retry
 * action that calls requestCustomerProfile again, while a success is only logged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import kotlinx.coroutines.flow.FlowCollector

class CartDataLayerDemoViewModelRequestCustomerProfileClosure1x1(private val model: CartDataLayerDemoViewModel) :
    FlowCollector<DataResult<Profile?, ApiError>> {
    override suspend fun emit(value: DataResult<Profile?, ApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<Profile?, ApiError>) {
        when (result) {
            is DataResult.Error ->
                model.updateStateWithError(
                    result,
                    CartDataLayerDemoViewModelRequestCustomerProfileRetry(model)
                )
            is DataResult.Success -> Log.d("amk", "Profile ${result.data?.firstName}")
        }
    }

}
