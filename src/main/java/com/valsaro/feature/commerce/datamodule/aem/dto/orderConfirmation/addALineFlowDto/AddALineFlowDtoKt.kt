/*
 * Converts the add-a-line DTO into its domain model; the JVM class name is fixed so Java callers
 * reach it through AddALineFlowDtoKt.
 */
@file:JvmName("AddALineFlowDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow.AddALineFlow

/**
 * Strings pass across unchanged; only the two sections are converted, each through its own toModel
 * extension.
 */
fun AddALineFlowDto.toModel() = AddALineFlow(
    eSimEmailTextLabel = eSimEmailTextLabel,
    tmobileSIMLabel = tmobileSIMLabel,
    eSimLabel = eSimLabel,
    pSimLabel = pSimLabel,
    phoneSimTypeLabel = phoneSimTypeLabel,
    simImageUrl = simImageUrl,
    strikeThroughLabel = strikeThroughLabel,
    perMonthLabel = perMonthLabel,
    instructionSection = instructionSection.toModel(),
    crossSellSection = crossSellSection.toModel()
)
