/*
 * Serializable list and sale prices in numeric and display form, plus a discount percent; every
 * field is mutable and defaults to null.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrices(
    var listPrice: Double? = null,
    var displayListPrice: String? = null,
    var salePrice: Double? = null,
    var displaySalePrice: String? = null,
    var discountPercent: Int? = null
)
