/*
 * Confirm action for the store picker. When a store is selected, it passes that store and the
 * current shipping options to the store-selected callback, using an empty list when the options
 * are null.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x3x1(
    private val onDismissRequest: () -> Unit,
    private val selectedStoreRem: MutableState<Store?>,
    private val onStoreSelected: (Store, List<ShippingOption>) -> Unit,
    private val uiState: State<StorePickUpUiState>
) : (() -> Unit) {
    override fun invoke() {
        selectedStoreRem.value?.let {
            onStoreSelected(it, uiState.value.shippingOptionList.orEmpty())
        }
        // Dismissal runs even when nothing is selected, so confirming with no selection only
        // closes without calling back.
        onDismissRequest()
    }
}
