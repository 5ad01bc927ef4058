/*
 * Wraps a recent-search label as a list row whose adapter action is the selectAction supplied by
 * the caller.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class RecentItem(
    val label: String,
    val selectAction: ListAdapterItemAction
) : ListAdapterItem {
    override val action: ListAdapterItemAction get() {
        return selectAction
    }
}
