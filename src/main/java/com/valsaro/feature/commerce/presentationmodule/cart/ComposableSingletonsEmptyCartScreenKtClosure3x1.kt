/*
 * Supplies a parameterless callback that does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal val ComposableSingletonsEmptyCartScreenKtClosure3x1: () -> Unit = {
    // No-op
}
