/*
 * Rebuilds the order confirmation data from a SavedStateHandle; the secondary constructor throws
 * IllegalStateException when the "orderConfirmationData" entry is absent.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.navigation

import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData

internal class OrderConfirmationNavArgs(val orderConfirmationData: OrderConfirmationData) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(orderConfirmationData = checkNotNull(savedStateHandle["orderConfirmationData"]))
}
