/*
 * A list adapter row that only carries a header string.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class HeaderItem(
    val header: String
) : ListAdapterItem
