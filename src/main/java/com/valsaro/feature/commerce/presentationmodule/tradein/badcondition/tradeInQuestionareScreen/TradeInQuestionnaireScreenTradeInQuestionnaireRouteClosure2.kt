/*
 * A no-argument callback whose invocation has no effect and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireRouteClosure2 : () -> Unit {
    override fun invoke() = Unit
}
