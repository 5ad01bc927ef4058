/*
 * Turns a Sellable search result into a list row: make copies its fields, adds display labels and
 * a select action, and the row exposes that action to the list adapter.
 */
package com.valsaro.pr.mytmobile.search.model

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
    val selectAction: ListAdapterItemAction
) : ListAdapterItem {

    /**
     * Returns selectAction, so the adapter runs whatever action make was given.
     */
    override val action: ListAdapterItemAction
        get() = selectAction

    companion object {
        /**
         * Category is kept only when isCategoryVisible is true, else null. Price is converted
         * through its string form, so a value printing as 19.99 becomes BigDecimal 19.99 with
         * scale 2; a string that is not a valid decimal throws NumberFormatException.
         */
        fun make(
            resultItem: Sellable,
            priceLabel: String,
            actionButtonLabel: String,
            action: ListAdapterItemAction,
            isCategoryVisible: Boolean
        ) = SellableItem(
            if (isCategoryVisible) resultItem.category else null,
            resultItem.cta,
            resultItem.title,
            resultItem.header,
            resultItem.image,
            resultItem.price.toString().toBigDecimal(),
            priceLabel,
            resultItem.rating,
            resultItem.ratingsCount,
            actionButtonLabel,
            action
        )
    }
}
