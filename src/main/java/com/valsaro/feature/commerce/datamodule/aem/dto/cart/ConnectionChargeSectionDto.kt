/*
 * Decodes the connection-charge section's three label strings from JSON and copies them unchanged
 * into the domain ConnectionChargeSection; AddALineFlowSectionDto.toModel calls this for its
 * nested section.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ConnectionChargeSection
import kotlinx.serialization.Serializable

/**
 * All three keys are required, with no defaults.
 */
@Serializable
data class ConnectionChargeSectionDto(
    val deviceConnectionChargeLabel: String,
    val whatIsThisLabel: String,
    val taxLabel: String,
)

internal fun ConnectionChargeSectionDto.toModel(): ConnectionChargeSection = ConnectionChargeSection(
    deviceConnectionChargeLabel = deviceConnectionChargeLabel,
    whatIsThisLabel = whatIsThisLabel,
    taxLabel = taxLabel,
)
