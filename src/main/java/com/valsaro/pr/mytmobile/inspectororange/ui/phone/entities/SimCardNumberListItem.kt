/*
 * Row data pairing an option's text with the bullet items shown beneath it, drawn by
 * FindSimCardNumberDelegate.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.UnOrderedListItem

data class SimCardNumberListItem(val option: String, val items: List<UnOrderedListItem>) : ListAdapterItem
