/*
 * Performs the same reset as the other clearing handler: it empties the query, shows the top bar
 * again and restores the original store list, setting the bar before the list.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x4(
    private val searchState: SearchState,
    private val hideTopBar: MutableState<Boolean>,
    private val viewModel: StorePickUpViewModel,
    private val origStoreList: List<Store>
) : () -> Unit {
    override fun invoke() {
        searchState.query = TextFieldValue("")
        hideTopBar.value = false
        viewModel.updateList(origStoreList)
    }
}
