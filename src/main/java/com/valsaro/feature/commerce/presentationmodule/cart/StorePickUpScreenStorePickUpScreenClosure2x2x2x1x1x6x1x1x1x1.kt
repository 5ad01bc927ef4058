/*
 * Selection handler that passes the captured store, which may be null, and the remembered
 * selection state to writeSelectedStore.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x1x1x1x1(
    private val selectStoreData: Store?,
    private val selectedStoreRem: MutableState<Store?>
) : () -> Unit {
    override fun invoke() {
        writeSelectedStore(selectedStoreRem, selectStoreData)
    }
}
