/*
 * Holds the text fields, an optional icon name and a click handler for one list row.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

class RecentIssueViewModel(
    val title: String,
    val subTitle: String,
    val timeString: String,
    val iconResource: String?,
    val clickAction: ListAdapterItemAction
) : ListAdapterItem {
    /**
     * The getter forwards clickAction as the item's action.
     */
    override val action: ListAdapterItemAction get() = clickAction
}
