/*
 * Zero-argument callback whose invoke body is empty, so calling it has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure6 : () -> Unit {
    override fun invoke() {
    }
}
