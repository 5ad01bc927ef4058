/*
 * Serializable holder for a product's pricing payload; every field is optional and defaults to
 * null when the JSON omits it.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ProductPricingDto(
    var defaultSku: String? = null,
    var crpPrices: List<List<CrpPriceDto>>? = null,
    var frpPrice: List<FrpPricesDto>? = null,
    var subCategory: String? = null,
    var promotions: List<PromotionsDto>? = null,
)
