/*
 * Adapts a sellable search result into an immutable list row, adding caller-supplied labels and a
 * select action that list code reads through the ListAdapterItem action property.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.coredata.search.model.ColorSwatch
import com.valsaro.coredata.search.model.ResultItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import java.math.BigDecimal

data class SellableItem(
    val category: String?,
    val cta: String?,
    val title: String,
    val header: String,
    val image: String?,
    val price: BigDecimal,
    val priceLabel: String,
    val rating: Double,
    val ratingsCount: Int,
    val actionButtonLabel: String,
    val selectAction: ListAdapterItemAction,
    val colorSwatches: List<ColorSwatch>
) : ListAdapterItem {
    /**
     * Forwards to selectAction, which as a constructor property is the value that equals and
     * hashCode compare.
     */
    override val action: ListAdapterItemAction
        get() = selectAction

    companion object {
        /**
         * Copies resultItem with three changes: category becomes null when isCategoryVisible is
         * false, the price is converted to BigDecimal, and a null swatch list becomes an empty
         * list.
         */
        fun make(
            resultItem: ResultItem.Sellable,
            priceLabel: String,
            actionButtonLabel: String,
            action: ListAdapterItemAction,
            isCategoryVisible: Boolean
        ): SellableItem = SellableItem(
            category = if (isCategoryVisible) resultItem.category else null,
            cta = resultItem.cta,
            title = resultItem.title,
            header = resultItem.header,
            image = resultItem.image,
            price = resultItem.price.toBigDecimal(),
            priceLabel = priceLabel,
            rating = resultItem.rating,
            ratingsCount = resultItem.ratingsCount,
            actionButtonLabel = actionButtonLabel,
            selectAction = action,
            colorSwatches = resultItem.colorSwatches ?: emptyList()
        )
    }
}
