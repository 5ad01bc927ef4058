/*
 * Handles an error from getting the cart detail by logging a warning and emitting nothing, so the
 * analytics step is skipped rather than failing.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelAnalyticsPlanChoiceActionClosure2x1 : suspend (FlowCollector<CartDetailResponse>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<CartDetailResponse>,
        error: Throwable
    ) {
        TmoLog.w("Giffen analyticsPlanChoiceAction getCartDetail error: $error, skip analytics.")
    }
}
