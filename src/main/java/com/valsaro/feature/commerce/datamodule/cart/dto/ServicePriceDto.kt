/*
 * Serializable holder for one price summary, mapped to the domain ServicePrice by toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServicePriceDto(
    val priceSummary: PriceSummaryDto
)
