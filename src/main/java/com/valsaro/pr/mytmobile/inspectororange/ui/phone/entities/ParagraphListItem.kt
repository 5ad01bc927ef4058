/*
 * Wraps a single string as a list adapter item so that paragraphs can sit in mixed lists.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

data class ParagraphListItem(
    val value: String,
) : ListAdapterItem
