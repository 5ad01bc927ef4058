/*
 * Adapter for the bullet items inside a SIM card number row; it registers only
 * UnOrderedListItemDelegate, at view type 0, and FindSimCardNumberDelegate attaches it to each
 * row.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.UnOrderedListItemDelegate

class FindSimCardNumberStepsListAdapter : ListAdapter<ListAdapterItem>() {

    init {
        delegatesManager.addDelegate(UnOrderedListItemDelegate(0))
    }

}
