/*
 * Collects the six arguments of an agreement destination from a SavedStateHandle into typed,
 * read-only fields. It follows the same pattern as AddAddressNavArgs, with cartId and lineId
 * added.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class AgreementNavArgs(
    val cartId: String,
    val lineId: String,
    val extCartId: String,
    val placeOrderData: PlaceOrderUiDisplayData,
    val address: ProfileAddress,
    val transactionCode: TransactionCode
) {
    /**
     * Each lookup is a typed read by key name; checkNotNull throws IllegalStateException when a
     * key is missing or null, so every one of the six must be supplied.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        cartId = checkNotNull(savedStateHandle["cartId"]),
        lineId = checkNotNull(savedStateHandle["lineId"]),
        extCartId = checkNotNull(savedStateHandle["extCartId"]),
        placeOrderData = checkNotNull(savedStateHandle["placeOrderData"]),
        address = checkNotNull(savedStateHandle["address"]),
        transactionCode = checkNotNull(savedStateHandle["transactionCode"])
    )

}
