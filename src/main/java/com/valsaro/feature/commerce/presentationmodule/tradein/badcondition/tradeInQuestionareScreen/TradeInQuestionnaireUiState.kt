/*
 * An immutable snapshot of the questionnaire's questions, device, loading flag and error. Every
 * field defaults to null or false, so the no-argument constructor yields a state with no
 * questions, no device, no error and not loading.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

data class TradeInQuestionnaireUiState(
    val aemDeviceConditionsQuestions: List<TradeInQuestion>? = null,
    val tradeInDevice: TradeInDevice? = null,
    val isLoading: Boolean = false,
    val error: ApplicationGlobalError? = null
)
