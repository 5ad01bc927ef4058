/*
 * Gathers the five values that the address verification screen needs from saved state. The
 * secondary constructor reads each key by name and throws IllegalStateException at the first key
 * that is absent.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle

import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class VerifyAddressNavArgs(
    val extCartId: String,
    val calledFrom: String,
    val placeOrderData: PlaceOrderUiDisplayData,
    val address: ProfileAddress,
    val transactionCode: TransactionCode
) {
    /**
     * placeOrderData, address and transactionCode are read as their model types, so they must be
     * stored as those objects and not as strings.
     */
    constructor(savedStateHandle: SavedStateHandle) :
            this(
                extCartId = checkNotNull(savedStateHandle["extCartId"]),
                calledFrom = checkNotNull(savedStateHandle["calledFrom"]),
                placeOrderData = checkNotNull(savedStateHandle["placeOrderData"]),
                address = checkNotNull(savedStateHandle["address"]),
                transactionCode = checkNotNull(savedStateHandle["transactionCode"])
            )
}
