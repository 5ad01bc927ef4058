/*
 * Converts the serializable trade-in DTOs into domain models, mapping each nested help-instruction
 * entry with its own converter.
 */
@file:JvmName("TradeInDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.TradeIn
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.TradeInHelpInstuctionsDetail

/**
 * Arguments are positional, so they must follow TradeIn's parameter order; most are Strings, so a
 * mismatch still compiles but swaps labels.
 */
fun TradeInDto.toModel() =TradeIn(
    proTipDescLabel,
    proTipLabel,
    seeMoreLabel,
    seelessLabel,
    storeAddressLabel,
    storehoursLabel,
    storesTimeLabel,
    todayLabel,
    tradeInHelpInstuctionsDetails.map {
        // Uses the detail mapper below; an empty list stays empty.
        it.toModel()
    },
    tradeInHelpLabel,
    tradeInWorkslabel,
    yourpickUpStoreLabel

)

fun TradeInHelpInstuctionsDetailDto.toModel() = TradeInHelpInstuctionsDetail(
    subTitle,
    title

)
