/*
 * Wraps a Suggestion as a list row with an optional category and the action to run when the row is
 * selected.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

/**
 * Item to represent suggestions from search results.
 */
data class SuggestionItem(
    val suggestion: Suggestion,
    val category: String? = null,
    val selectAction: ListAdapterItemAction
) : ListAdapterItem {

    /**
     * Returns selectAction, so the adapter dispatches the action given at construction.
     */
    override val action: ListAdapterItemAction
        get() = selectAction
}
