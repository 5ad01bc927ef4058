/*
 * Holds the four text labels of a cart plan section, decoded with kotlinx.serialization; each one
 * is required and non-null.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class PlanSectionDto(
    val strikeThroughLabel: String,
    val perMonthLabel: String,
    val depositDueTodayLabel: String,
    val taxLabel: String
)
