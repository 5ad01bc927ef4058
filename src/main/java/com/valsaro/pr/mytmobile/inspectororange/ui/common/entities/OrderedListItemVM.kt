package com.valsaro.pr.mytmobile.inspectororange.ui.common.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

/**
 * Empty input gives an empty list; order is kept, so each string's list position fixes its step
 * number.
 */
object OrderedListItemVM {
    /**
     * Converts a list of strings to a list of [ListAdapterItem].
     */
    fun convertToListAdapterItems(optionsList: List<String>): List<ListAdapterItem> = optionsList.map { OrderedListItem(it) }
}
