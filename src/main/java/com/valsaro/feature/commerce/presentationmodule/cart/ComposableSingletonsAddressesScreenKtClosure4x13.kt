/*
 * String-taking handler that ignores its argument and performs no action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal val ComposableSingletonsAddressesScreenKtClosure4x13: (String) -> Unit = {
    /* no-op */
    }
