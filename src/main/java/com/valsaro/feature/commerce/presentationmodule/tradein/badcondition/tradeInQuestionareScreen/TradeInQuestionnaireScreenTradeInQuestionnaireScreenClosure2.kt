/*
 * A no-argument callback that does nothing when invoked, returning Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure2 : () -> Unit {
    override fun invoke() = Unit
}
