package com.valsaro.feature.commerce.presentationmodule.cart

/* Action that does nothing. */
internal object CartDataLayerDemoCartDataLayerDemoRouteClosure9 : () -> Unit {
    /**
     * Used as a no-op callback where an action is required.
     */
    override fun invoke() {
    }
}
