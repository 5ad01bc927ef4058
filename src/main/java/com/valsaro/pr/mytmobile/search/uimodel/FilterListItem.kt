/*
 * Holds one selectable filter value row for a list adapter, with its result count, selection state
 * and an optional input action.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.FilterValue
import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class FilterListItem(
    val filterValue: String,
    val contentDescription: String,
    val count: Int,
    val filter: FilterValue,
    val selectAction: InputAction?,
    val filterOptionId: String,
    val filterOptionValue: String,
    val isSelected: Boolean,
) : ListAdapterItem {
    /**
     * Null whenever selectAction is null, so the row then exposes no action.
     */
    override val action: InputAction?
        get() = selectAction
}
