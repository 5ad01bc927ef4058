/*
 * Holds the four arguments of the place order screen. The secondary constructor rebuilds them from
 * a SavedStateHandle using the same keys the route declares.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import androidx.lifecycle.SavedStateHandle

import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

class PlaceOrderNavArgs(
    val extCartId: String,
    val placeOrderData: PlaceOrderUiDisplayData,
    val address: ProfileAddress,
    val transactionCode: TransactionCode
) {
    /**
     * checkNotNull throws IllegalStateException for the first key that is absent or null. The keys
     * must match the argument names in ppuRoute exactly.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        extCartId = checkNotNull(savedStateHandle["extCartId"]),
        placeOrderData = checkNotNull(savedStateHandle["placeOrderData"]),
        address = checkNotNull(savedStateHandle["address"]),
        transactionCode = checkNotNull(savedStateHandle["transactionCode"])
    )
}
