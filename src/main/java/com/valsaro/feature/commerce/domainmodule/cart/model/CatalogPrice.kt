/*
 * Holds list and sale prices for a catalog entry, and only the financed price may be null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

data class CatalogPrice(
    val financedPrice: PriceItem?,
    val listPrice: PriceItem,
    val salePrice: PriceItem
)
