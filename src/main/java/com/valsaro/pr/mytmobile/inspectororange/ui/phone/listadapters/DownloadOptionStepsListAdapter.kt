/*
 * Adapter for the steps nested inside a download option row; its only registered delegate is
 * OrderedListItemDelegate, at view type 0.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.OrderedListItemDelegate

class DownloadOptionStepsListAdapter : ListAdapter<ListAdapterItem>() {

    init {
        delegatesManager.addDelegate(OrderedListItemDelegate(0))
    }

}
