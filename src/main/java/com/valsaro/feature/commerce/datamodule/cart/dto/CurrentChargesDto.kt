/*
 * Decodes a current-charges payload holding only a sale price and maps it to the domain
 * CurrentCharges model.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import kotlinx.serialization.Serializable

@Serializable
data class CurrentChargesDto(
    val salePrice: PriceItemDto
)

/**
 * The sale price converts through the shared PriceItemDto mapper.
 */
fun CurrentChargesDto.toModel(): CurrentCharges {
    return CurrentCharges(
        salePrice = salePrice.toModel()
    )
}
