/*
 * A list adapter that shows only applied-fix rows: its single delegate, FixAppliedDelegate, is
 * registered under viewType 0 when the adapter is built.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.FixAppliedDelegate

class FixesAppliedAdapter : ListAdapter<ListAdapterItem>() {

  init {
    delegatesManager.apply {
      addDelegate(FixAppliedDelegate(0))
    }
  }
}
