/*
 * Serializable pair of list price and sale price, both PriceItemDto.
 */
package com.valsaro.feature.commerce.datamodule.common.dto

import kotlinx.serialization.Serializable

@Serializable
data class PayNowDto(
        val listPrice: PriceItemDto,
        val salePrice: PriceItemDto
)
