/*
 * Collects profile address results and routes each one to the view model. An error goes to the
 * error state with a lambda that requests the address again. A success is logged and shown as a
 * ZIP message.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Logs the profile shipping address and shows its ZIP code in the UI state.
 */
class CartDataLayerDemoViewModelGetProfileAddressClosure1x1(
    private val model: CartDataLayerDemoViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleProfileAddressResult(value)
    }

    internal suspend fun handleProfileAddressResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Error -> model.updateStateWithError(result) { model.getProfileAddress() }
            is DataResult.Success -> {
                Log.d("amk", "Profile shipping address: ${result.data}")
                // The copy clears any earlier error and replaces resultMessage. For example,
                // zipCode 12345 gives "Shipping ZIP 12345". Success data must be a ProfileAddress,
                // or the cast throws.
                model._uiState.update {
                    it.copy(error = null, resultMessage = "Shipping ZIP " + (result.data as ProfileAddress).zipCode)
                }
            }
        }
    }
}
