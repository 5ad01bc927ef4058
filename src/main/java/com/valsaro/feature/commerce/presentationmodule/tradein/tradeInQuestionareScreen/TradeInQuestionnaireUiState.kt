/*
 * Holds the questionnaire screen's state: an optional trade-in device, a loading flag and an
 * optional error, each empty or false by default.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

data class TradeInQuestionnaireUiState(
    val tradeInDevice: TradeInDevice? = null,
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null
)
