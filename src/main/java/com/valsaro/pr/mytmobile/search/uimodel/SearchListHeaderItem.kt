/*
 * A plain list row that shows a single header label.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class SearchListHeaderItem(val label: String): ListAdapterItem
