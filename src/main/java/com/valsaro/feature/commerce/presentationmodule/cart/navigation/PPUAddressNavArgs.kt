/*
 * Holds the cart id, line id, external cart id, order display data and transaction code that a
 * destination reads back from its SavedStateHandle.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle

import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

class PPUAddressNavArgs(
    val cartId: String,
    val lineId : String,
    val extCartId: String,
    val placeOrderData: PlaceOrderUiDisplayData,
    val transactionCode: TransactionCode
) {
    /**
     * Reads each value by a literal key that must match the route's argument name; checkNotNull
     * throws IllegalStateException when a key is missing.
     */
    constructor(savedStateHandle: SavedStateHandle) :
            this(
                cartId = checkNotNull(savedStateHandle["cartId"]),
                lineId = checkNotNull(savedStateHandle["lineId"]),
                extCartId = checkNotNull(savedStateHandle["extCartId"]),
                placeOrderData = checkNotNull(savedStateHandle["placeOrderData"]),
                transactionCode = checkNotNull(savedStateHandle["transactionCode"])
            )
}
