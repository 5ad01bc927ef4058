/*
 * Decodes the physical-SIM section's labels from JSON and copies them unchanged into the domain
 * PSimSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.PSimSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding throws when any key is missing or null.
 */
@Serializable
data class PSimSectionDto(
    @SerialName("physicalSimCardLabel")
    val physicalSimCardLabel: String,
    @SerialName("simCardMailedLabel")
    val simCardMailedLabel: String,
    @SerialName("switchToESimLinkLabel")
    val switchToESimLinkLabel: String
)
fun PSimSectionDto.toModel(): PSimSection {
    return PSimSection(
        physicalSimCardLabel = physicalSimCardLabel,
        simCardMailedLabel = simCardMailedLabel,
        switchToESimLinkLabel = switchToESimLinkLabel
    )
}
