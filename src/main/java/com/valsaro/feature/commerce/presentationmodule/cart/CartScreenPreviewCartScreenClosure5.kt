/*
 * Stateless empty action, shared as one instance, that returns Unit immediately.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure5 : () -> Unit {
    override fun invoke() {
    }
}
