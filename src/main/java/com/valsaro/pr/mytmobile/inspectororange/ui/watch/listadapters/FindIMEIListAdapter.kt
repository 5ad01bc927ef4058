/*
 * Registers an OrderedListItemDelegate with the inherited delegates manager when the adapter is
 * built, so it can render ordered list items.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.OrderedListItemDelegate

/**
 * ListAdapter that displays ordered list items.
 */
class FindIMEIListAdapter : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager.addDelegate(OrderedListItemDelegate(0))
    }
}
