/*
 * Callback taking two non-null strings that ignores both values and has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure9 : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
    }
}
