/*
 * Collects customer account results. An error goes to the view model's error state with a lambda
 * that calls requestAccountDevice again. A success logs one device model and writes it into the UI
 * state message.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.CustomerAccount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Applies the first subscriber's first device model from the customer account response to UI state.
 */
class CartDataLayerDemoViewModelRequestAccountDeviceClosure1x1(
    private val model: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleAccountDeviceResult(value)
    }

    internal suspend fun handleAccountDeviceResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.requestAccountDevice() }
            is DataResult.Success -> {
                val account = result.data as CustomerAccount
                // Takes the first device of the first subscriber. An empty subscriber list, or
                // missing or empty deviceDetails, yields null, which shows as "AccountDevice null"
                // in both the log and the message.
                val deviceModel = account.subscribers.firstOrNull()?.deviceDetails?.firstOrNull()?.model
                Log.d("amk", "AccountDevice $deviceModel")
                model._uiState.update { s ->
                    s.copy(error = null, resultMessage = "AccountDevice " + (account.subscribers.firstOrNull()?.deviceDetails?.firstOrNull()?.model))
                }
            }
        }
    }
}
