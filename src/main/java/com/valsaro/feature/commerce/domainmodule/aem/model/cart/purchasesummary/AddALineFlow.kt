/*
 * Carries the labels, image URL and device and service sections for an add-a-line purchase summary
 * as one serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Compose treats this as unchanging after construction, and kotlinx serialization maps each
 * property name to a key of the same name by default.
 */
@Immutable
@Serializable
data class AddALineFlow(
    val titleLabel: String,
    val activatingByESimLabel: String,
    val physicalSimCardLabel: String,
    val deviceSection: DeviceSection,
    val serviceSection: ServiceSection,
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
