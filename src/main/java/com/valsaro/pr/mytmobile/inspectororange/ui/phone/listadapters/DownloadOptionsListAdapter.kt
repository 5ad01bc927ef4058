/*
 * Adapter whose only registered delegate is DownloadOptionDelegate, at view type 0, so it lists
 * download option rows.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class DownloadOptionsListAdapter : ListAdapter<ListAdapterItem>() {

    init {
        delegatesManager.addDelegate(DownloadOptionDelegate(0))
    }

}
