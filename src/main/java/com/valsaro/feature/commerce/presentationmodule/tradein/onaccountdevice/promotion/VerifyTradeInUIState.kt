/*
 * Holds the trade-in promotion screen's state. imeiEntryForm has no default and is a MutableState,
 * so callers must supply one, and copy() passes the same reference. The balance starts at zero.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.MutableState
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

data class VerifyTradeInUIState(
    val tradeInFullPromotionValues: TradeInPromotionViewContent? = null,
    val showSkipTradeDialog: Boolean = false,
    val promotionValues: PromotionValues? = null,
    val tradeInDevice: TradeInDevice? = null,
    val imeiEntryForm: MutableState<ImeiEntryFormState>,
    val error: ApplicationGlobalError? = null,
    val outstandingBalance: Double = 0.00
)
