/*
 * Serializable catalog prices: list and sale prices are required, while the financed price is
 * optional and defaults to null.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto

import kotlinx.serialization.Serializable

@Suppress("kotlin:S6539")
@Serializable
data class CatalogPriceDto(
    val financedPrice: PriceItemDto? = null,
    val listPrice: PriceItemDto,
    val salePrice: PriceItemDto
)
