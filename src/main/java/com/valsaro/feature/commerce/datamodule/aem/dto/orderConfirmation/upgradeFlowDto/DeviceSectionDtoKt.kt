/*
 * Maps the decoded label DTO onto the domain DeviceSection; JvmName fixes the class name Java
 * callers use for this function.
 */
@file:JvmName("DeviceSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.DeviceSection

/**
 * Copies all five labels unchanged, field for field, without validation.
 */
fun DeviceSectionDto.toModel(): DeviceSection = DeviceSection(
    deviceSizeColorLabel = deviceSizeColorLabel,
    quantityLabel = quantityLabel,
    protectionPlanLabel = protectionPlanLabel,
    tradeInLabel = tradeInLabel,
    deviceTypeSizeLabel = deviceTypeSizeLabel
)
