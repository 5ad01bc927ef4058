/*
 * Holds the data for one tappable contact row in a list-adapter list.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

class ContactUsViewModel(
    val title: String,
    val iconResource: String?,
    val clickAction: ListAdapterItemAction
) : ListAdapterItem {
    /**
     * The getter returns clickAction on each read, exposing it through ListAdapterItem.
     */
    override val action: ListAdapterItemAction get() = clickAction
}
