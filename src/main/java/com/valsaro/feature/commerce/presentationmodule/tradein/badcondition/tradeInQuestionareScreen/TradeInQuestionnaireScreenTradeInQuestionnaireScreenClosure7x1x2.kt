/*
 * A callback that resets the error and then runs the user action carried by the captured error.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure7x1x2(
    private val resetError: () -> Unit,
    private val errorInfo: ApplicationGlobalError
) : () -> Unit {
    override fun invoke() {
        // The reset runs first, so the error is cleared before userAction starts.
        resetError()
        errorInfo.userAction.invoke()
    }
}
