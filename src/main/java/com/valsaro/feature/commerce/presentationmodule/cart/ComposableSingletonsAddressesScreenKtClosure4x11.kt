/*
 * No-argument callback with an empty body; invoking it has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal val ComposableSingletonsAddressesScreenKtClosure4x11: () -> Unit = { }
