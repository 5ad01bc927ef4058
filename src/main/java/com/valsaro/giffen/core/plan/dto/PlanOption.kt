/*
 * Serializable plan option record holding a default flag plus separate list and sale prices.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlanOption(
    val soc: String,
    val displayName: String,
    val default: Boolean,
    val description: String,
    val listPrice: DetailPrice,
    val salePrice: DetailPrice
)
