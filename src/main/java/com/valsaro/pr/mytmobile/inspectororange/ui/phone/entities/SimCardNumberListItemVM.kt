/*
 * Turns each Section into one SimCardNumberListItem, using the section header as the option text
 * and wrapping every section item in an UnOrderedListItem. Order is kept, so rows appear as
 * sections arrive, and an empty list gives no rows.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.coredata.inspectororange.model.Section
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.UnOrderedListItem

object SimCardNumberListItemVM {

    fun convertToListAdapterItems(optionsList: List<Section>): List<ListAdapterItem> {
        val listAdapterItems = mutableListOf<ListAdapterItem>()
        optionsList.forEach { section ->
            val header = section.header
            val items = section.items
            listAdapterItems.add(SimCardNumberListItem(header, items.map { UnOrderedListItem(it) }))
        }
        return listAdapterItems
    }
}
