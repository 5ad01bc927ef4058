/*
 * A no-argument function object whose invoke returns Unit and does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure4 : () -> Unit {
    override fun invoke() = Unit
}
