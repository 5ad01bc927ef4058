/*
 * Wraps openAdditionalConditionDetails in a callback object; each invocation calls that function
 * once with no arguments.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure7x1x5x1(
    private val openAdditionalConditionDetails: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openAdditionalConditionDetails()
    }
}
