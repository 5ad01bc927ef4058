package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Callback taking a Boolean that ignores the value and does nothing.
 */
internal val ComposableSingletonsAddressesScreenKtClosure4x18: (Boolean) -> Unit = {
    /* no-op */
    }
