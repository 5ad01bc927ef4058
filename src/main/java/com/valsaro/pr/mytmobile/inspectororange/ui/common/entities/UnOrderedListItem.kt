/*
 * Wraps one string as an item the shared list adapter can hold.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class UnOrderedListItem(
    val value: String
) : ListAdapterItem
