/*
 * Parameterless singleton callback whose body performs no work when called.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure13 : () -> Unit {
    override fun invoke() {
    }
}
