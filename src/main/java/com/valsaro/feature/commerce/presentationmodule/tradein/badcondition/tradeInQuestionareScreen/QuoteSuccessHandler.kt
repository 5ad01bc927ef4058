/*
 * Handles a successful quote by logging the device's tradeInQuote at debug level. It then runs the
 * navigation callback it was built with and leaves UI state unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

class QuoteSuccessHandler(
    private val navigateToNextScreen: () -> Unit
) : (TradeInDevice) -> Unit {
    override fun invoke(tradeInDevice: TradeInDevice) {
        TmoLog.d(
            "Quote Success",
            tradeInDevice.tradeInQuote.toString()
        )
        navigateToNextScreen()
    }
}
