/*
 * Supplier returning a new AddressListState built with constructor defaults on every call.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal val ComposableSingletonsAddressesScreenKtClosure4x20: () -> AddressesViewModel.AddressListState = {
    AddressesViewModel.AddressListState()
}
