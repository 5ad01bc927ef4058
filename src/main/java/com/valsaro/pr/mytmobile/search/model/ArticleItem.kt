/*
 * Turns an Article result into a list-adapter row, pairing it with a button label and a select
 * action; documentType, documentUriHash and source from the Article are not carried over.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class ArticleItem(
    val category: String?,
    val cta: String?,
    val title: String,
    val description: String?,
    val image: String?,
    val actionButtonLabel: String,
    val selectAction: ListAdapterItemAction
) : ListAdapterItem {
    /**
     * The adapter reads the row's action through ListAdapterItem, and here it is always the
     * selectAction given at construction.
     */
    override val action: ListAdapterItemAction get() = selectAction

    companion object {
        /**
         * When isCategoryVisible is false, category becomes null so the row shows none.
         */
        fun make(
            resultItem: Article,
            actionButtonLabel: String,
            action: ListAdapterItemAction,
            isCategoryVisible: Boolean
        ): ArticleItem = ArticleItem(
            category = if (isCategoryVisible) resultItem.category else null,
            cta = resultItem.cta,
            title = resultItem.title,
            description = resultItem.description,
            image = resultItem.image,
            actionButtonLabel = actionButtonLabel,
            selectAction = action
        )
    }
}
