/*
 * Carries monthly payment pricing, pairing numeric prices with display strings.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any of these keys is missing from the input.
 */
@Serializable
data class MonthlyPaymentsDto(
    var listPrice: Double? = null,
    var displayListPrice: String? = null,
    var salePrice: Double? = null,
    var displaySalePrice: String? = null,
    var discountPercent: Int? = null,
    var discountedMonthlyAmount: Double? = null,
    var rebateAmount: Double? = null
)
