/*
 * Groups today's line items with a summary price and title and subtitle text.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class Today(
    val items: List<Item>,
    val priceInSummary: PriceItem,
    val subtitleText: String,
    val titleText: String,
)
