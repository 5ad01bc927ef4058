/*
 * Serializable pricing record for a product, holding its default SKU, price lists, subcategory and
 * promotions.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode as null.
 */
@Serializable
data class ProductPricing(

    var defaultSku: String? = null,

    var crpPrices: List<CrpPrices>? = null,

    var frpPrice: List<FrpPrices>? = null,

    var subCategory: String? = null,

    var promotions: List<Promotions>? = null,
)
