/*
 * Wraps one label string as a header item for the list adapter.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class SectionHeader(
    val label: String
) : ListAdapterItem
