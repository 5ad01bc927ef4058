/*
 * Decodes the upgrade variant of the service section, which has the same labels but no explanatory
 * text, and maps them field-for-field into ServiceSectionUpgrade.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.ServiceSectionUpgrade
import kotlinx.serialization.Serializable

/**
 * Every field is required, so a missing key fails decoding.
 */
@Serializable
data class ServiceSectionUpgradeDto(
    val deviceConnectionChargeLabel: String,
    val whatIsThisLabel: String,
    val serviceTotalLabel: String
)

fun ServiceSectionUpgradeDto.toModel(): ServiceSectionUpgrade {
    return ServiceSectionUpgrade(
        deviceConnectionChargeLabel = deviceConnectionChargeLabel,
        whatIsThisLabel = whatIsThisLabel,
        serviceTotalLabel = serviceTotalLabel
    )
}
