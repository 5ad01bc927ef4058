/*
 * Holds the serialized order-confirmation instruction text for the add-a-line flow and maps it
 * one-to-one onto the domain InstructionSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow.InstructionSection
import kotlinx.serialization.Serializable

/**
 * All seven properties are non-nullable with no defaults, so decoding fails when any key is
 * missing from the payload.
 */
@Serializable
data class InstructionSectionDto(
    val whatsNextHeader: String,
    val pSimShipLabel: String,
    val pSimShipKeepNumberLabel: String,
    val pSimShipNewNumberLabel:String,
    val activatePhoneHeader:String,
    val eSimActivationLabel:String,
    val eSimActivationNewNumberLabel:String
)

/**
 * Copies each field by name without any transformation, so the domain model carries exactly the
 * decoded text.
 */
fun InstructionSectionDto.toModel(): InstructionSection = InstructionSection(
    whatsNextHeader = whatsNextHeader,
    pSimShipLabel = pSimShipLabel,
    pSimShipKeepNumberLabel = pSimShipKeepNumberLabel,
    pSimShipNewNumberLabel = pSimShipNewNumberLabel,
    activatePhoneHeader =activatePhoneHeader,
    eSimActivationLabel =eSimActivationLabel,
    eSimActivationNewNumberLabel = eSimActivationNewNumberLabel
    )
