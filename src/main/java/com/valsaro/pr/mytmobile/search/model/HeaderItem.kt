/*
 * Wraps a header string so it can serve as a list adapter item.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class HeaderItem (val header: String) : ListAdapterItem
