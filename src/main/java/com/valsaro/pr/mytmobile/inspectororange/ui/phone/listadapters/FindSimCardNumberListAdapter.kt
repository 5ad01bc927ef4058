/*
 * Adapter for the SIM card number list whose only registered delegate is
 * FindSimCardNumberDelegate, at view type 0.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class FindSimCardNumberListAdapter : ListAdapter<ListAdapterItem>() {

    init {
        delegatesManager.addDelegate(FindSimCardNumberDelegate(0))
    }

}
