/*
 * Builds a list adapter that registers a header delegate and an unordered-list delegate when it is
 * constructed, so one list can mix headers with unordered-list entries.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.HeaderListItemDelegate
import com.valsaro.pr.mytmobile.inspectororange.ui.common.listadapters.UnOrderedListItemDelegate

class LearnAboutEsimListAdapter : ListAdapter<ListAdapterItem>() {
  init {
    delegatesManager.addDelegate(HeaderListItemDelegate(0))
    // Takes 1 here, unlike the header delegate's 0, so the two registrations carry different
    // numbers.
    delegatesManager.addDelegate(UnOrderedListItemDelegate(1))
  }
}
