/*
 * Adapts a label and a select action into a list adapter item, exposing that same action through
 * the interface's action property.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class PopularItem(val label: String, val selectAction: ListAdapterItemAction) : ListAdapterItem {
    override val action: ListAdapterItemAction get() = selectAction
}
