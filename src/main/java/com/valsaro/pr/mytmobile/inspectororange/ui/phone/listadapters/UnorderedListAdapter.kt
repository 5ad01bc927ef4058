/*
 * Adapter that mixes header rows and bullet rows in one list. It registers HeaderListItemDelegate
 * at view type 0 and UnOrderedListItemDelegate at view type 1.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.HeaderListItemDelegate
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.UnOrderedListItemDelegate

class UnorderedListAdapter : ListAdapter<ListAdapterItem>() {

    init {
        // The two delegates get distinct view type numbers so their rows are kept apart.
        delegatesManager.addDelegate(HeaderListItemDelegate(0))
        delegatesManager.addDelegate(UnOrderedListItemDelegate(1))
    }

}
