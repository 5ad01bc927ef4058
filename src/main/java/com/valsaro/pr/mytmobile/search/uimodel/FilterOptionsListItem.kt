/*
 * A filter option row pairing child list rows with an Int; selectedAccordions is mutable and
 * reassignable.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class FilterOptionsListItem(
    val value: String,
    val id: String = "",
    val pair: Pair<List<ListAdapterItem>, Int>,
    var selectedAccordions: MutableList<String>,
) : ListAdapterItem
