/*
 * A singleton callback taking no arguments and performing no action.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure3 : () -> Unit {
    override fun invoke() = Unit
}
