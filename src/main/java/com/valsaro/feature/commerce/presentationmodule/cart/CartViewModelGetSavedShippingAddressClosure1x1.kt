/*
 * Handles saved shipping address results. On success, when the data holds an address, the
 * address's state is passed to the view model to update state-dependent flags. On error, the
 * failure is reported with a retry that fetches the saved address again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for saved shipping address results in [CartViewModel.getSavedShippingAddress].
 */
class CartViewModelGetSavedShippingAddressClosure1x1(private val model: CartViewModel) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Success -> {
                // Null data skips the update; data of any other type throws ClassCastException at
                // this cast.
                if (value.data as UpdateShippingRequiredDetails? != null) {
                    val shippingRequiredDetails = value.data as UpdateShippingRequiredDetails
                    // A details object with no address also leaves the flags unchanged.
                    shippingRequiredDetails.address?.let {
                        model.updateStateDependentFlags(it.state)
                    }
                }
            }
            is DataResult.Error -> {
                model.updateStateWithError(value) { model.getSavedShippingAddress() }
            }
        }
    }
}
