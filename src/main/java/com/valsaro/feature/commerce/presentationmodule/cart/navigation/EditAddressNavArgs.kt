/*
 * Holds the typed arguments for the address editing step: cart id, order display data, address and
 * transaction code.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class EditAddressNavArgs(
    val extCartId: String,
    val placeOrderData: PlaceOrderUiDisplayData,
    val address: ProfileAddress,
    val transactionCode:TransactionCode
) {
    /**
     * Reads each argument by its string key from saved state; these keys must match those the
     * navigating side stored, and any missing or null value throws IllegalStateException, so
     * construction fails unless all four are present.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        savedStateHandle.get<String>("extCartId") ?: error("Required value was null."),
        savedStateHandle.get<PlaceOrderUiDisplayData>("placeOrderData")
            ?: error("Required value was null."),
        savedStateHandle.get<ProfileAddress>("address") ?: error("Required value was null."),
        savedStateHandle.get<TransactionCode>("transactionCode") ?: error("Required value was null.")
    )
}
