/*
 * Bundles texts, a clickability flag and three click handlers for one list row, without overriding
 * action.
 */
package com.valsaro.pr.mytmobile.devicehelp.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

/**
 * Only didSolutionWork is mutable; it defaults to true when omitted.
 */
class SolutionViewModel(
    val name: String,
    val title: String,
    val body: String,
    val isTextClickable: Boolean,
    val linkText: String,
    val didItWorkText: String,
    val successAction: ListAdapterItemAction,
    val failedAction: ListAdapterItemAction,
    val allFailedAction: ListAdapterItemAction,
    var didSolutionWork:Boolean = true
) : ListAdapterItem
