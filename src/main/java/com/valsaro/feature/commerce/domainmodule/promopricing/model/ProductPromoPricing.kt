/*
 * Holds the promotional pricing SKUs for one product, decoded and encoded through
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProductPromoPricing(
    val skus: List<PromoPricingSku>,
)
