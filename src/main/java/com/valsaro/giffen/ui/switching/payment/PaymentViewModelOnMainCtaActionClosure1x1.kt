/*
 * Reads the cart id from the prospect fact repository and emits it as the flow's only value. A
 * missing cart id throws APIException instead.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelOnMainCtaActionClosure1x1(
    private val viewModel: PaymentViewModel
) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {

        val cartId = viewModel.prospectFactRepository.getCartId()

        collector.emit(
            cartId ?: throw APIException()
        )
    }

}
