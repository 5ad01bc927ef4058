/*
 * Wraps one sort criterion as a list row whose select action may be null, and exposes that action
 * unchanged through the interface property.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.SortCriteria
import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class SortCategoryListItem(
    val sortCriteria: SortCriteria,
    val selectAction: InputAction?
) : ListAdapterItem {
    override val action: InputAction?
        get() = selectAction
}
