/*
 * A stateless singleton callback whose invocation does nothing and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

internal object TradeScreenBottomSheetTradeInPickupStoreScreenClosure1x1x1 : () -> Unit {
    override fun invoke() {
    }
}
