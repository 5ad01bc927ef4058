/*
 * Shared no-op action that can be invoked any number of times without effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure14 : () -> Unit {
    override fun invoke() {
    }
}
