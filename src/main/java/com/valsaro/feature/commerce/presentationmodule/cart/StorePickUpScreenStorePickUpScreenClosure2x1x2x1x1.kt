/*
 * Wraps a dismiss callback as a function object that only forwards each call to it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class StorePickUpScreenStorePickUpScreenClosure2x1x2x1x1(
    private val onDismissRequest: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismissRequest.invoke()
    }
}
