/*
 * Converts an UpgradeFlowDto into the domain UpgradeFlow by calling each section's own toModel and
 * passing the results by position, so their order must match the constructor's; JvmName sets the
 * class name Java callers use.
 */
@file:JvmName("UpgradeFlowDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.UpgradeFlow

fun UpgradeFlowDto.toModel() = UpgradeFlow(
    instructionSection.toModel(),
    deviceSection.toModel(),
    crossSellSection.toModel(),
    tradeInSection.toModel()
)
