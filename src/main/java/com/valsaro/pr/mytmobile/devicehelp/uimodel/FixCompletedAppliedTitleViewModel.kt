/*
 * A list row carrying a single non-null title string.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class FixCompletedAppliedTitleViewModel(
    val title: String
) : ListAdapterItem
