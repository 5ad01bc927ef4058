/*
 * Handles text changes in the store search field by storing the new value in searchState and then
 * choosing the list to push to the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.text.input.TextFieldValue

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x1(
    private val searchState: SearchState,
    private val viewModel: StorePickUpViewModel,
    private val origStoreList: List<Store>
) : (TextFieldValue) -> Unit {
    override fun invoke(query: TextFieldValue) {
        searchState.query = query
        val trimmedQuery = query.text.trim()
        val updateList =
            if (trimmedQuery.isEmpty() && searchState.focused) {
                origStoreList
            } else {
                emptyList()
            }

        viewModel.updateList(updateList)
    }
}
