/*
 * Stateless no-op action usable wherever a parameterless Unit callback is expected.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure10 : () -> Unit {
    override fun invoke() {
    }
}
