/*
 * Reads the four add-address route arguments from a SavedStateHandle into typed, read-only fields,
 * so a consumer can take them all in one step.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

class AddAddressNavArgs(
    val extCartId: String,
    val placeOrderData: PlaceOrderUiDisplayData,
    val address: ProfileAddress,
    val transactionCode: TransactionCode
){
    /**
     * checkNotNull throws IllegalStateException as soon as any key is absent or null, so
     * construction only succeeds when all four arguments are present.
     */
    constructor(savedStateHandle: SavedStateHandle): this(
        extCartId = checkNotNull(savedStateHandle["extCartId"]),
        placeOrderData = checkNotNull(savedStateHandle["placeOrderData"]),
        address = checkNotNull(savedStateHandle["address"]),
        transactionCode = checkNotNull(savedStateHandle["transactionCode"])
    )
}
