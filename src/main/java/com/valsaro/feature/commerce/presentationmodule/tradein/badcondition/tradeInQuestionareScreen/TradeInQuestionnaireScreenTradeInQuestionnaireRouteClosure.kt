/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireRouteClosure : () -> Unit {
    override fun invoke() = Unit
}
