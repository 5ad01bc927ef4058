/*
 * No-op callback instance that needs no construction because it is a Kotlin object.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure3 : () -> Unit {
    override fun invoke() {
    }
}
