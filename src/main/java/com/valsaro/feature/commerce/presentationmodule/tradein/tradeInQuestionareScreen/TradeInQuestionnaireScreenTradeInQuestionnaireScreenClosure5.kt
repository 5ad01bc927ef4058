/*
 * A callback singleton taking a trade-in question and a selected flag; invoke ignores both
 * arguments and changes nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure5 : (TradeInQuestion, Boolean) -> Unit {
    override fun invoke(question: TradeInQuestion, selected: Boolean) {
    }
}
