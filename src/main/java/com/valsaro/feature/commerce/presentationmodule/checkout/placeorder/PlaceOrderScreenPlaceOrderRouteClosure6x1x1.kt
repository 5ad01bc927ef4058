/*
 * Wraps a navigation callback in a new lambda that passes each OrderConfirmationData to it
 * unchanged, with no filtering or transformation.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData

internal fun PlaceOrderScreenPlaceOrderRouteClosure6x1x1(onNavigateToPurchaseComplete: (OrderConfirmationData) -> Unit): (OrderConfirmationData) -> Unit {
    return { orderConfirmationData ->
        onNavigateToPurchaseComplete(orderConfirmationData)
    }
}
