/*
 * A callback taking a string and a boolean that ignores both and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure5 : (String, Boolean) -> Unit {
    override fun invoke(ignored1: String, ignored2: Boolean) = Unit
}
