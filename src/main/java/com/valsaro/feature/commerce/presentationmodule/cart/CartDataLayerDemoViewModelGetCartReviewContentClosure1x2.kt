/*
 * Combines four results for the cart review content (cart, customer account, profile and shipping
 * options) and writes each success into the view model's UI state as a labelled string. A failed
 * cart aborts by throwing DataException. A failed account, shipping or profile result goes to the
 * view model's error updater with its own retry, and all three retries rerun getCartReviewContent.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.CustomerAccount
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

import kotlinx.coroutines.flow.update

class CartDataLayerDemoViewModelGetCartReviewContentClosure1x2(
    private val viewModel: CartDataLayerDemoViewModel
) : suspend (
    DataResult<Cart, ApiError>,
    DataResult<CustomerAccount, ApiError>,
    DataResult<Profile, ApiError>,
    DataResult<List<ShippingOption>, ApiError>
) -> Unit {

    @Suppress("LongParameterList")
    override suspend operator fun invoke(
        cart: DataResult<Cart, ApiError>,
        account: DataResult<CustomerAccount, ApiError>,
        profile: DataResult<Profile, ApiError>,
        shipping: DataResult<List<ShippingOption>, ApiError>
    ) {
        // Cart is handled first because a cart error throws DataException here, so none of the
        // account, shipping or profile results get applied. For example, cart id 42 yields the
        // text "Cart Id: 42".
        when (cart) {
            is DataResult.Success -> viewModel._uiState.update {
                it.copy(cartId = "Cart Id: ${cart.data.cartId}")
            }
            is DataResult.Error -> throw DataException(cart)
        }

        when (account) {
            is DataResult.Success -> viewModel._uiState.update {
                // Only the first subscriber's deviceDetails is used; with no subscribers the label
                // reads "AccountDevice: null".
                it.copy(deviceName = "AccountDevice: ${account.data.subscribers.firstOrNull()?.deviceDetails}")
            }
            is DataResult.Error -> viewModel.updateStateWithError(account, CartDataLayerDemoViewModelReviewAccountRetry(viewModel))
        }

        when (shipping) {
            is DataResult.Success -> viewModel._uiState.update {
                // With no shipping options firstOrNull gives null and the label reads "Shipping:
                // null".
                it.copy(shippingOption = "Shipping: ${shipping.data.firstOrNull()?.carrier}")
            }
            is DataResult.Error -> viewModel.updateStateWithError(shipping, CartDataLayerDemoViewModelReviewShippingRetry(viewModel))
        }
        // Errors are reported in the order account, shipping, profile, so with several failures
        // updateStateWithError runs once for each.
        when (profile) {
            is DataResult.Success -> viewModel._uiState.update {
                it.copy(firstName = "Name: ${profile.data.firstName}")
            }
            is DataResult.Error -> viewModel.updateStateWithError(profile, CartDataLayerDemoViewModelReviewProfileRetry(viewModel))
        }
    }
}
