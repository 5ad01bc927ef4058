package com.valsaro.pr.mytmobile.inspectororange.ui.common.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

/**
 * Wraps each string in an UnOrderedListItem, keeping order; empty input gives an empty list.
 */
object UnOrderedListItemVM {
    /**
     * Converts a list of strings to a list of [ListAdapterItem].
     */
    fun convertToListAdapterItems(optionsList: List<String>): List<ListAdapterItem> = optionsList.map { UnOrderedListItem(it) }
}
