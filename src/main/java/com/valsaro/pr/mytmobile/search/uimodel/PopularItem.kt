/*
 * A list adapter row showing one label, whose action is supplied by selectAction through the
 * overriding action getter.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class PopularItem(
    val label: String,
    val selectAction: ListAdapterItemAction,
) : ListAdapterItem {

    override val action: ListAdapterItemAction
        get() = selectAction
}
