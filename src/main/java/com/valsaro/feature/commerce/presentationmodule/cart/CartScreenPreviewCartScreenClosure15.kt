/*
 * Empty parameterless callback object that holds no state and has no side effects.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure15 : () -> Unit {
    override fun invoke() {
    }
}
