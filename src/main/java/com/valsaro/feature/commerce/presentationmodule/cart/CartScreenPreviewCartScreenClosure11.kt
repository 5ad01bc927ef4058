/*
 * Accepts a nullable string, including null, and ignores it entirely.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure11 : (String?) -> Unit {
    override fun invoke(p1: String?) {
    }
}
