/*
 * Serializable plan price holding an optional monthly price.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

/**
 * Callers must handle a null monthlyPrice.
 */
@Serializable
data class PlanPriceDto(
    val monthlyPrice: MonthlyPriceDto?
)
