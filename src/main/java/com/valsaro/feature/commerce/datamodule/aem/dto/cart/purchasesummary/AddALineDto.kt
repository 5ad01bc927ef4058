package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails with a serialization exception if
 * any key is missing from the payload.
 */
@Serializable
data class AddALineDto(
    val titleLabel: String,
    val activatingByESimLabel: String,
    val physicalSimCardLabel: String,
    val deviceSection: DeviceSectionDto,
    val serviceSection: ServiceSectionDto,
    val shippingLabel: String,
    val estimatedTaxLabel: String,
    val freeLabel: String,
    val totalLabel: String,
    val savingsLabel: String,
    val dash: String,
    val planTotalLabel: String,
    val shippingPhysicalCardLabel: String,
    val imageUrl: String,
    val promotionLabel: String,
    val appliedLabel: String
)
