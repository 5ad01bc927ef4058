/*
 * Wraps a single Link so it can serve as a list adapter item.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class QuickLinksItem (val quickLinks: Link) : ListAdapterItem
