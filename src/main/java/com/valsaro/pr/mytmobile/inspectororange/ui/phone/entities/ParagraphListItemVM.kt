/*
 * Wraps each string in a ParagraphListItem, keeping input order, so a plain list of option texts
 * can be handed to a list adapter; an empty input gives an empty list.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

object ParagraphListItemVM {

    fun convertToListAdapterItems(optionsList: List<String>): List<ListAdapterItem> {
        val listAdapterItems = mutableListOf<ListAdapterItem>()
        optionsList.forEach {
            listAdapterItems.add(ParagraphListItem(it))
        }
        return listAdapterItems
    }
}
