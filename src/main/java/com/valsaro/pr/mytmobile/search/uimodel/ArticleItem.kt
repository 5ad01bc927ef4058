/*
 * Represents one article search result as a list adapter row, built by make from a
 * ResultItem.Article and exposing its select action as the row's action.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

data class ArticleItem(
    val category: String?,
    val cta: String?,
    val title: String?,
    val description: String?,
    val image: String?,
    val actionButtonLabel: String,
    val selectAction: ListAdapterItemAction,
) : ListAdapterItem {

    override val action: ListAdapterItemAction
        get() = selectAction

    companion object {
        /**
         * Copies the article's text and image fields unchanged but sets category to null when
         * isCategoryVisible is false, so callers can hide it without altering the result.
         */
        fun make(
            resultItem: ResultItem.Article,
            actionButtonLabel: String,
            action: ListAdapterItemAction,
            isCategoryVisible: Boolean
        ): ArticleItem =
            ArticleItem(
                category = if (isCategoryVisible) resultItem.category else null,
                cta = resultItem.cta,
                title = resultItem.title,
                description = resultItem.description,
                image = resultItem.image,
                actionButtonLabel = actionButtonLabel,
                selectAction = action,
            )
    }
}
