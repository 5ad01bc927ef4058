/*
 * Serializable response carrying one priceSummary, with the same single field as ServicePriceDto.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServiceResponsePriceDto(
    val priceSummary: PriceSummaryDto
)
