/*
 * A callback that, when invoked, runs the resetError function given at construction and nothing
 * else.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure7x1x3x1(
    private val resetError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        resetError()
    }
}
