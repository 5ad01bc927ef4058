/*
 * Holds the what-is-trade-in balance sheet labels decoded from JSON and copies them unchanged into
 * the domain WhatIsTradeInBalanceSheetContent through toModel.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.WhatIsTradeInBalanceSheetContent
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding fails on JSON that lacks any of the seven keys.
 */
@Serializable
data class WhatIsTradeInBalanceSheetContentDto(
    val screenTitle: String,
    val balanceSheetDescr: String,
    val totalLabel: String,
    val dueTodayLabel: String,
    val outstandingBalanceLabel: String,
    val continueWithTradeInButtonLabel: String,
    val tradeInDifferentDeviceButtonLabel: String
)

/**
 * Named arguments pair each label with its same-named domain field.
 */
fun WhatIsTradeInBalanceSheetContentDto.toModel(): WhatIsTradeInBalanceSheetContent {
    return WhatIsTradeInBalanceSheetContent(
        screenTitle = screenTitle,
        balanceSheetDescr = balanceSheetDescr,
        totalLabel = totalLabel,
        dueTodayLabel = dueTodayLabel,
        outstandingBalanceLabel = outstandingBalanceLabel,
        continueWithTradeInButtonLabel = continueWithTradeInButtonLabel,
        tradeInDifferentDeviceButtonLabel = tradeInDifferentDeviceButtonLabel
    )
}
