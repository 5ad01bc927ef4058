/*
 * A list adapter for the solutions screen that mixes seven row kinds. These are the solution title
 * and solution rows, a contact row, spacing, and the title, applied-fix and no-internet rows for a
 * completed fix. Each kind is handled by its own delegate registered at construction.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListSpaceItemDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.ContactUsDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.FixAppliedDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.FixCompletedAppliedNoInternetDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.FixCompletedAppliedTitleDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.SolutionDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.SolutionTitleDelegate

class SolutionsAdapter : ListAdapter<ListAdapterItem>() {

  init {
    // viewType numbers 0 to 6 are distinct within this adapter; FixAppliedDelegate takes 5 here
    // but 0 in FixesAppliedAdapter, so the numbering is local to each adapter.
    delegatesManager
      .addDelegate(SolutionTitleDelegate(0))
      .addDelegate(SolutionDelegate(1))
      .addDelegate(ContactUsDelegate(2))
      .addDelegate(ListSpaceItemDelegate(3))
      .addDelegate(FixCompletedAppliedTitleDelegate(4))
      .addDelegate(FixAppliedDelegate(5))
      .addDelegate(FixCompletedAppliedNoInternetDelegate(6))
  }
}
