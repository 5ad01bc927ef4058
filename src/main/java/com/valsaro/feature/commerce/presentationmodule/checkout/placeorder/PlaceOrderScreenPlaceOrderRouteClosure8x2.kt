/*
 * Provides a shared callback that returns Unit and does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

internal object PlaceOrderScreenPlaceOrderRouteClosure8x2 : () -> Unit {
    override fun invoke() = Unit
}
