/*
 * Adapter row for one sort criterion, returning its select action through the ListAdapterItem
 * action property.
 */
package com.valsaro.pr.mytmobile.search.ui.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.InputAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.search.model.SortCriteria

data class SortCategoryListItem(val sortCriteria: SortCriteria, val selectAction: InputAction?) :
    ListAdapterItem {

    override val action: InputAction?
        get() = selectAction
}
