/*
 * Handles customer profile results for the cart. A success stores the profile id in the cart UI
 * state and then loads the cart review content. An error is reported through the view model with a
 * retry that fetches the profile again.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartViewModelGetCustomerProfileClosure1x1(private val model: CartViewModel) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Success -> {
                Log.d("jdoe", "We got CatID:${value.data} after adding item into cart.")
                model.cartUiStateFlow.update {
                    // The cast throws if data is null or is not a Profile.
                    it.copy(customerProfileId = (value.data as Profile).profileId)
                }
                // Called after the id is written, so the state already holds it when the review
                // content is requested.
                model.getCartReviewContent()
            }

            is DataResult.Error -> {
                model.updateStateWithError(value) { model.getCustomerProfile() }
            }
        }
    }
}
