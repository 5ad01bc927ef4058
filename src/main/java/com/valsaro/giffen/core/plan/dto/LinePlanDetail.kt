/*
 * Serializable per-line record: rate plan, list and sale prices, and auto-pay discount amount.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class LinePlanDetail(
    val autoPayDiscountAmount: Float,
    val lineNumber: Int,
    val ratePlanSoc: String,
    val listPrice: DetailPrice,
    val salePrice: DetailPrice
)
