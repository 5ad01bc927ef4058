/*
 * List row holding only a header label, with no ListAdapterItem overrides.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class SearchListHeaderItem(
    val label: String
) : ListAdapterItem
