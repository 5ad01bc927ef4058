/*
 * Holds a title, an optional icon name and a click handler for one list row.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

class IssueViewModel(
    val title: String,
    val iconResource: String?,
    val clickAction: ListAdapterItemAction
) : ListAdapterItem {
    /**
     * Exposes clickAction as the adapter-facing action.
     */
    override val action: ListAdapterItemAction get() = clickAction
}
