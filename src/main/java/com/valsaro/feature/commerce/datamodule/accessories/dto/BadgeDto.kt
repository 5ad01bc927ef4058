/*
 * Carries a badge label decoded by kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

/**
 * The label is required, so decoding fails when it is missing.
 */
@Serializable
data class BadgeDto(
    val label: String
)
