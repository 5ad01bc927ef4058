/*
 * Standalone numbered-list adapter; unlike DownloadOptionStepsListAdapter, it builds its single
 * OrderedListItemDelegate with an extra true argument, still at view type 0.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.OrderedListItemDelegate

class OrderedListAdapter : ListAdapter<ListAdapterItem>() {

    init {
        delegatesManager.addDelegate(OrderedListItemDelegate(0, true))
    }

}
