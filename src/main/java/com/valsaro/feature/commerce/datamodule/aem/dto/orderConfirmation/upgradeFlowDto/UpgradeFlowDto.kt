/*
 * Groups the four upgrade-flow sections decoded together; every section is required, so decoding
 * fails when any one is absent.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeFlowDto(
    val instructionSection: InstructionSectionDto,
    val deviceSection: DeviceSectionDto,
    val crossSellSection: CrossSellSectionDto,
    val tradeInSection: TradeInDto
)
