/*
 * Holds six text labels and three nested section objects for a purchase summary, decoded with
 * kotlinx serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the nine fields is missing.
 */
@Serializable
data class UpgradeFlowDto(
    val shippingLabel: String,
    val estimatedTaxLabel: String,
    val freeLabel: String,
    val totalLabel: String,
    val savingsLabel: String,
    val dash: String,
    val deviceSection: DeviceSectionUpgradeDto,
    val serviceSection: ServiceSectionUpgradeDto,
    val accessorySection: AccessorySectionDto
)
