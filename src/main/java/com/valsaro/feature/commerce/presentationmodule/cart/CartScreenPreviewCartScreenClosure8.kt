/*
 * Four-string callback, with the first three nullable, whose body ignores every argument.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure8 : (String?, String?, String?, String) -> Unit {
    override fun invoke(p1: String?, p2: String?, p3: String?, p4: String) {
    }
}
