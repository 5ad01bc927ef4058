/*
 * Converts a PriceDto into the domain Price by delegating each nested field to its own toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Price

fun PriceDto.toModel() = Price(
    catalogPrice = catalogPrice.toModel(),
    priceSummary = priceSummary.toModel(),
    promotions = promotions?.map { it.toModel() } ?: emptyList()
)
