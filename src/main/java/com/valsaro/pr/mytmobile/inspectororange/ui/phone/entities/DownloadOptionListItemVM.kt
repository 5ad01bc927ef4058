/*
 * Converts Sections into DownloadOptionListItem rows one-to-one, keeping their order and wrapping
 * every section item in an OrderedListItem.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.coredata.inspectororange.model.Section
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.OrderedListItem

object DownloadOptionListItemVM {

    /**
     * Empty input gives an empty list, and a section without items gives a row with no steps.
     */
    fun convertToListAdapterItems(optionsList: List<Section>): List<ListAdapterItem> =
        optionsList.map { option ->
            DownloadOptionListItem(
                header = option.header,
                steps = option.items.map { OrderedListItem(it) }
            )
        }
}
