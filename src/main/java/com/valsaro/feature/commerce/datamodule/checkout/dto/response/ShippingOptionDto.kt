/*
 * Holds one shipping choice decoded by kotlinx.serialization, with price, cost and tax DTOs plus
 * optional stores; ShippingOptionDto.toModel turns it into the domain ShippingOption.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import com.valsaro.feature.commerce.datamodule.common.dto.PricingDto
import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionDto(
    val selected: Boolean,
    val carrier: String,
    val displayName: String,
    val price: PricingDto,
    val cost: PriceItemDto,
    val shipmentDetailsId: String,
    val optionsId: String,
    val tax: PriceItemDto,
    val storeList: List<StoreDto>?,
)
