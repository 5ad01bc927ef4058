/*
 * Wraps a search suggestion as a list row with an optional category, which defaults to null, and a
 * required select action that is exposed as its action.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class SuggestionItem(
    val suggestion: Suggestion,
    val category: String? = null,
    val selectAction: ListAdapterItemAction,
) : ListAdapterItem {
    override val action: ListAdapterItemAction
        get() = selectAction
}
