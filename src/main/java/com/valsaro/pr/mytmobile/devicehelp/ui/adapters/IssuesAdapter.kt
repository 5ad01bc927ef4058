/*
 * A list adapter for the device help issue list; at construction it registers four delegates: the
 * title, issue, recent issue and spacing rows.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListSpaceItemDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.DeviceHelpTitleDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.IssueDelegate
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.delegates.RecentIssueDelegate

class IssuesAdapter : ListAdapter<ListAdapterItem>() {

  init{
    // Each delegate gets a distinct viewType number, 0 to 3, and the calls chain on the result of
    // addDelegate.
    delegatesManager
      .addDelegate(DeviceHelpTitleDelegate(0))
      .addDelegate(IssueDelegate(1))
      .addDelegate(RecentIssueDelegate(2))
      .addDelegate(ListSpaceItemDelegate(3))
  }
}
