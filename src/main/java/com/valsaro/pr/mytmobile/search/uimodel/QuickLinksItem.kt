/*
 * Wraps one search Link as a list row for the shared list adapter.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.Link
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class QuickLinksItem(val quickLinks: Link):
    ListAdapterItem
