/*
 * No-argument callback singleton whose invocation has no effect and returns immediately.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenPreviewCartScreenClosure : () -> Unit {
    override fun invoke() {
    }
}
