/*
 * Singleton zero-argument function whose invocation returns at once without doing anything.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure2 : () -> Unit {
    override fun invoke() {
    }
}
