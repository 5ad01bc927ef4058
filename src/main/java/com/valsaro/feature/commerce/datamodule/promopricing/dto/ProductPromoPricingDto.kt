/*
 * Serializable wrapper holding promotional pricing as a list of SkuDto entries.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductPromoPricingDto(
    val skus: List<SkuDto>
)
