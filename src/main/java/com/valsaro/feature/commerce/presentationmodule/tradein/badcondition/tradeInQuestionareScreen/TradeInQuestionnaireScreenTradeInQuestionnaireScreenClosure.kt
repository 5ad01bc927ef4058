/*
 * A singleton no-argument function that returns Unit without side effects.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure : () -> Unit {
    override fun invoke() = Unit
}
