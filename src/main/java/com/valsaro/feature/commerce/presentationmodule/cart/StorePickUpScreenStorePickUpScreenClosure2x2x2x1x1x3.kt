/*
 * Resets the search by emptying the query, giving the view model the original store list again and
 * making the top bar visible again, which undoes whatever the text handler filtered.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x3(
    private val searchState: SearchState,
    private val viewModel: StorePickUpViewModel,
    private val origStoreList: List<Store>,
    private val hideTopBar: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        searchState.query = TextFieldValue("")
        viewModel.updateList(origStoreList)
        hideTopBar.value = false
    }
}
