/*
 * Decodes the instruction-section text with kotlinx.serialization and copies it field for field
 * into the domain InstructionSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.InstructionSection
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding fails if any of the six keys is
 * missing or null.
 */
@Serializable
data class InstructionSectionDto(
    val whatsNextHeader: String,
    val whatsNextDescription: String,
    val whatsNextNoTradeInDescription: String,
    val turnOffPhoneHeader: String,
    val turnOffPhoneLabel: String,
    val gotItButtonLabel: String,

)

/**
 * Copies each string unchanged, with no trimming or fallback.
 */
fun InstructionSectionDto.toModel(): InstructionSection {
    return InstructionSection(
        whatsNextHeader = this.whatsNextHeader,
        whatsNextDescription = this.whatsNextDescription,
        whatsNextNoTradeInDescription = this.whatsNextNoTradeInDescription,
        turnOffPhoneHeader = this.turnOffPhoneHeader,
        turnOffPhoneLabel = this.turnOffPhoneLabel,
        gotItButtonLabel = this.gotItButtonLabel
    )
}
