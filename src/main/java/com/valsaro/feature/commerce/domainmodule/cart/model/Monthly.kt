/*
 * Holds a cart's monthly charges: its items, an autopay-discount flag, plan, add-on and overall
 * price summaries, and title, subtitle and tax texts.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class Monthly(
    val addonsPriceSummary: PriceItem,
    val hasAutoPayDiscount: Boolean,
    val items: List<Item>,
    val planPriceSummary: PriceItem,
    val priceInSummary: PriceItem,
    val subtitleText: String,
    val taxText: String,
    val titleText: String
)
