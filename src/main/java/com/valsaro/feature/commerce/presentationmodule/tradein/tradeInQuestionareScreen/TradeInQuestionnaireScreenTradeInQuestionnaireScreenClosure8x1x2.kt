/*
 * Runs a retry-style sequence for an error: it calls resetError first, then the error's
 * userAction.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure8x1x2(
    val resetError: () -> Unit,
    val errorInfo: ApplicationGlobalError
) : () -> Unit {
    override fun invoke() {
        // userAction runs only after resetError returns, so swapping these lines changes the
        // order.
        resetError.invoke()
        errorInfo.userAction.invoke()
    }
}
