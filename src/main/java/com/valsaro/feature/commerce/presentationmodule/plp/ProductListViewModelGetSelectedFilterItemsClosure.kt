/*
 * Decodes a Base64 filter string into UTF-8 text and looks up the selected filter items with the
 * use case. Each successful result from that lookup is applied to the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import kotlinx.coroutines.CoroutineScope

internal class ProductListViewModelGetSelectedFilterItemsClosure(
    private val selectedFilterItems: String,
    private val model: ProductListViewModel
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalEncodingApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Base64.decode throws on input that is not valid Base64, before the use case is reached.
        val decoded = String(Base64.decode(selectedFilterItems), Charsets.UTF_8)
        // Results that are not a success are ignored, and every success that is emitted is applied
        // in order.
        model.getSelectedFilterItemsUseCase(decoded).collect { result ->
            if (result is DataResult.Success<SelectedFilterItems>) {
                model.applySelectedFilterItems(result.data)
            }
        }
    }
}
