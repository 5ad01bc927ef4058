/*
 * Fits a flow catch action for order status responses: it logs the error, reports an account error
 * screen to analytics, then shows the full-screen error page.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/** Handles errors from the verify-identity flow. */
internal class SecondaryLineSetupViewModelOnVerifyIdentityActionClosure1x1(
    private val viewModel: SecondaryLineSetupViewModel
) : suspend (FlowCollector<OrderStatusResponse>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OrderStatusResponse>, e: Throwable) {
        TmoLog.e("Giffen onActivateLineAction error: $e")
        // Only an APIException can supply a dabError system message; any other throwable, or a
        // null message, is reported as an empty string.
        viewModel.analyticsSwitchingUseCase.accountErrorScreens(
            (e as? APIException)?.dabError?.systemMessage ?: ""
        )
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
