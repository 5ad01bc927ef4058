/*
 * Builds a list adapter that registers one unordered-list item delegate when it is constructed, so
 * the adapter can show the items that delegate accepts.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.UnOrderedListItemDelegate

class InsertSimInfoListAdapter : ListAdapter<ListAdapterItem>() {
  init {
    delegatesManager.addDelegate(UnOrderedListItemDelegate(0))
  }
}
