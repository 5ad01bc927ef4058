/*
 * Forwards each invoke directly to openAdditionalConditionDetails, adding no behavior before or
 * after the call.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure8x1x5x1(
    val openAdditionalConditionDetails: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openAdditionalConditionDetails.invoke()
    }
}
