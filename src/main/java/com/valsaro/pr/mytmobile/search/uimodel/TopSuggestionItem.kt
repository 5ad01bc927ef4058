/*
 * Wraps a top suggestion as a list row whose action property returns the required selectAction
 * given at construction, so it is never null.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.TopSuggestion
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class TopSuggestionItem(
    val suggestion: TopSuggestion,
    val selectAction: ListAdapterItemAction
) : ListAdapterItem {
    override val action: ListAdapterItemAction
        get() = selectAction
}
