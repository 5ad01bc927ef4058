/*
 * Converts the decoded cross-sell DTO into the domain CrossSellSection, passing its six fields
 * through unchanged.
 */
@file:JvmName("CrossSellSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.CrossSellSection

/**
 * Arguments are positional, so their order must match CrossSellSection's parameters; swapping two
 * Strings would still compile.
 */
fun CrossSellSectionDto.toModel(): CrossSellSection = CrossSellSection(
    titleLabel,
    subTitleLabel,
    shopButtonLabel,
    shopUrl,
    imageUrl,
    disclaimerLabel
)
