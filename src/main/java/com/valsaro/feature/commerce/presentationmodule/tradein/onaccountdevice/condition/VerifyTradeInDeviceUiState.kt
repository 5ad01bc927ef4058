/*
 * Holds everything the condition screen renders: content, device, display state, quote error flag,
 * prices, promotions and error. Each change should be a copy so that the StateFlow emits.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ApplicablePromotion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

/**
 * displayState has no default, so every construction must state it.
 */
data class VerifyTradeInDeviceUiState(
    val verifyTradeInDeviceScreenAemContent: VerifyTradeInDeviceFlow? = null,
    val tradeInDevice: TradeInDevice? = null,
    val displayState: DisplayState,
    val hasQuoteError: Boolean = false,
    var isCurrentTradeInDevice: Boolean = true,
    val tradeInCost: String? = "",
    val recurringPromotionalValueCost: String = "",
    val totalSavingsCost: String = "",
    val applicablePromotionList: List<ApplicablePromotion> = emptyList(),
    val error: ApplicationGlobalError? = null
)
