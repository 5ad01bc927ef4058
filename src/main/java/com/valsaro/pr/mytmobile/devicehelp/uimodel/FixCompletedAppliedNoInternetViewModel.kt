/*
 * A list row whose only data is whether the network was tested.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class FixCompletedAppliedNoInternetViewModel(
    val isNetworkTested: Boolean
) : ListAdapterItem
