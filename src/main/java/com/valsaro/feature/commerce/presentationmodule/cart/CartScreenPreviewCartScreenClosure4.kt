/*
 * Parameterless function object that ignores every call and changes no state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure4 : () -> Unit {
    override fun invoke() {
    }
}
