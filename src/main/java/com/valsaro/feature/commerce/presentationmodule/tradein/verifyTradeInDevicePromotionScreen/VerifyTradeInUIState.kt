/*
 * Immutable ui state whose fields all default to null or false, so it builds with no arguments.
 * The collectors here change it only through copy inside uiStateFlow.update.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

data class VerifyTradeInUIState(
    val tradeInFullPromotionValues: TradeInPromotionViewContent? = null,
    val showSkipTradeDialog : Boolean = false,
    val promotionValues: PromotionValues? = null,
    val tradeInDevice: TradeInDevice? = null,
    val error: ApplicationGlobalError? = null,
)
