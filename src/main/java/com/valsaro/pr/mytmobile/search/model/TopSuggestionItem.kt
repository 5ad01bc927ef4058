/*
 * Wraps a TopSuggestion as a list adapter item that carries its selection action.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class TopSuggestionItem(
    val suggestion: TopSuggestion,
    val selectAction: ListAdapterItemAction
) : ListAdapterItem {
    /**
     * Exposes selectAction as the ListAdapterItem action.
     */
    override val action = selectAction
}
