package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

/**
 * No-op callback used while loading the selected store.
 */
internal object PlaceOrderViewModelGetSelectedStoreClosure1x1x2 : () -> Unit {
    /**
     * Ignores the call; no state changes.
     */
    override fun invoke() {}
}
