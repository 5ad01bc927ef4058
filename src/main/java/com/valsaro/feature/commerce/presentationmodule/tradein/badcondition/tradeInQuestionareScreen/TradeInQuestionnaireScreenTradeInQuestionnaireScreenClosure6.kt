/*
 * A no-argument callback object that performs no action when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure6 : () -> Unit {
    override fun invoke() = Unit
}
