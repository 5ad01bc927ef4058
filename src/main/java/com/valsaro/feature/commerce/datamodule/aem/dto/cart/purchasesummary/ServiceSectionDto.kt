/*
 * Holds service-section labels and explanatory text decoded by kotlinx.serialization, and copies
 * each value unchanged into the domain ServiceSection model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.ServiceSection
import kotlinx.serialization.Serializable

/**
 * All four fields are non-null and have no defaults, so decoding fails if any key is missing or
 * null.
 */
@Serializable
data class ServiceSectionDto(
    val deviceConnectionChargeLabel: String,
    val whatIsThisLabel: String,
    val whatIsThisText: String,
    val serviceTotalLabel: String
)

fun ServiceSectionDto.toModel(): ServiceSection {
    return ServiceSection(
        deviceConnectionChargeLabel = deviceConnectionChargeLabel,
        whatIsThisLabel = whatIsThisLabel,
        whatIsThisText = whatIsThisText,
        serviceTotalLabel = serviceTotalLabel
    )
}
