/*
 * Defines a filter option group whose pair bundles its child list items with an Int;
 * selectedAccordions is mutable.
 */
package com.valsaro.pr.mytmobile.search.ui.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class FilterOptionsListItem(
    val value: String,
    val id: String = "",
    val pair: Pair<List<ListAdapterItem>, Int>,
    var selectedAccordions: List<String>,
) : ListAdapterItem
