/*
 * Maps a catalog price payload to the domain CatalogPrice model.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.CatalogPrice

internal fun CatalogPriceDto.toModel(): CatalogPrice {
    // A missing financed price stays null, while list and sale prices always convert through the
    // common mapper.
    return CatalogPrice(
        financedPrice = financedPrice?.toModel(),
        listPrice = listPrice.toModel(),
        salePrice = salePrice.toModel()
    )
}
