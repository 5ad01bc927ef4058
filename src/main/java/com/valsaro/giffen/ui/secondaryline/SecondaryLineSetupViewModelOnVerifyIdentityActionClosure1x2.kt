/*
 * Takes a nullable throwable, so it fits a completion action run after normal finish or failure,
 * and in both cases switches the view model's loading state off.
 */
package com.valsaro.giffen.ui.secondaryline

import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.flow.FlowCollector

/** Clears the loading state once verify-identity work completes. */
internal class SecondaryLineSetupViewModelOnVerifyIdentityActionClosure1x2(
    private val viewModel: SecondaryLineSetupViewModel
) : suspend (FlowCollector<OrderStatusResponse>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OrderStatusResponse>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
