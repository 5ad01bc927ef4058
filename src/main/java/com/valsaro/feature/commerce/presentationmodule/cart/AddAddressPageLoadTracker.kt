/*
 * Sends the add-address page-load analytics event with fixed screen names and the cart instance id
 * taken from the cart analytics use case.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal fun AddressesViewModel.trackAddAddressPageLoad() {
    addAddressAnalyticsUseCase.invokeAddAddressPageLoadEvent(
        screenName = "Checkout",
        previousScreenName = "AAL Intent",
        currentScreenName = "Add a New Address",
        cartInstanceId = cartAnalyticsParamsUseCase.getCartObjData()
    )
}
