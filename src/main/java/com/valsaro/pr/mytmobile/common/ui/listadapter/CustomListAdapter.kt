/*
 * An adapter with no reflective delegates that registers TestItemDelegate as view type 0.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class CustomListAdapter: ListAdapter<ListAdapterItem>(
) {
    init {
        delegatesManager.addDelegate(TestItemDelegate(0))
    }
}
