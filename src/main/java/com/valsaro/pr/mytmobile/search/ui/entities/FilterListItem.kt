/*
 * Defines a list row for one selectable filter value, with its count, selection state and option
 * identifiers.
 */
package com.valsaro.pr.mytmobile.search.ui.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.model.FilterValue

data class FilterListItem(
    val filterValue: String,
    val contentDescription: String,
    val count: Int,
    val filter: FilterValue,
    val selectAction: InputAction?,
    val filterOptionId: String,
    val filterOptionValue: String,
    val isSelected: Boolean
) : ListAdapterItem {
    /**
     * Passes selectAction through as the adapter action, so a null selectAction leaves the row
     * with no action.
     */
    override val action: InputAction?
        get() = selectAction
}
