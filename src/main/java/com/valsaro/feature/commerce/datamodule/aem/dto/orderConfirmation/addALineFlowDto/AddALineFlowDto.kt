/*
 * Holds the add-a-line order confirmation content as plain strings plus two nested section
 * objects.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails when any key is missing or null.
 */
@Serializable
data class AddALineFlowDto(
    val eSimEmailTextLabel: String,
    val tmobileSIMLabel: String,
    val eSimLabel: String,
    val pSimLabel: String,
    val phoneSimTypeLabel: String,
    val simImageUrl: String,
    val strikeThroughLabel: String,
    val perMonthLabel: String,
    val instructionSection: InstructionSectionDto,
    val crossSellSection: CrossSellSectionDto
)
