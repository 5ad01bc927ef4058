/*
 * Carries a set of display text labels plus a list of help-instruction entries as one serializable
 * data holder, which is later mapped to the domain TradeIn model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails if any key is absent or null.
 */
@Serializable
data class TradeInDto(
    val proTipDescLabel : String,
    val proTipLabel : String,
    val seeMoreLabel : String,
    val seelessLabel : String,
    val storeAddressLabel : String,
    val storehoursLabel : String,
    val storesTimeLabel : String,
    val todayLabel : String,
    val tradeInHelpInstuctionsDetails : List<TradeInHelpInstuctionsDetailDto>,
    val tradeInHelpLabel : String,
    val tradeInWorkslabel : String,
    val yourpickUpStoreLabel : String
)
