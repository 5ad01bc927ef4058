/*
 * Groups six strings and three section models into one value, with a serializer generated by
 * kotlinx.serialization and a promise to Compose that instances stay unchanged after creation.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class UpgradeFlow(
    val shippingLabel: String,
    val estimatedTaxLabel: String,
    val freeLabel: String,
    val totalLabel: String,
    val savingsLabel: String,
    val dash :String,
    val deviceSection: DeviceSectionUpgrade,
    val serviceSection: ServiceSectionUpgrade,
    val accessorySection: AccessorySection
)
