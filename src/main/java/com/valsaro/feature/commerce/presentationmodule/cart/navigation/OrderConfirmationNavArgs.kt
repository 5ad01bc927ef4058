/*
 * Holds the order confirmation data that is passed to the order confirmation destination.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData

internal class OrderConfirmationNavArgs(val orderConfirmationData: OrderConfirmationData) {
    /**
     * Fails with IllegalStateException when the key is absent, and with ClassCastException when
     * the stored value is some other type.
     */
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull(savedStateHandle[orderConfirmationNavArgs]) as OrderConfirmationData)
}
