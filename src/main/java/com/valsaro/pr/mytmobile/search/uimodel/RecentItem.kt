/*
 * Models one recent-search row whose label is shown and whose adapter action is the selectAction
 * it was built with.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class RecentItem(val label: String,
                      val selectAction: ListAdapterItemAction) : ListAdapterItem {
    override val action: ListAdapterItemAction
        get() = selectAction
}
