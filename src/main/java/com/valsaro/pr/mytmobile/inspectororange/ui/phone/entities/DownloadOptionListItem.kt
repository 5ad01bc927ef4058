/*
 * Immutable list-adapter row pairing a download option's header text with its ordered steps.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.OrderedListItem

data class DownloadOptionListItem(
    val header: String,
    val steps: List<OrderedListItem>
) : ListAdapterItem
