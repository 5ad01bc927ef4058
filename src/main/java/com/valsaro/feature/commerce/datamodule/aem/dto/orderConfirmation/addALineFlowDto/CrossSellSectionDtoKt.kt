/*
 * Converts a CrossSellSectionDto into the domain CrossSellSection, passing each field through
 * unchanged.
 */
@file:JvmName("CrossSellSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow.CrossSellSection

fun CrossSellSectionDto.toModel(): CrossSellSection {
    // The arguments are passed by position, so their order must match the constructor parameters
    // of CrossSellSection.
    return CrossSellSection(
        titleLabel,
        subTitleLabel,
        shopButtonLabel,
        shopUrl,
        imageUrl,
        disclaimerLabel,
    )
}
