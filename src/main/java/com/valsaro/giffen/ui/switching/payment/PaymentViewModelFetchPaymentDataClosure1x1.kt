package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the cart id, failing with an [APIException] when the repository has none.
 */
internal class PaymentViewModelFetchPaymentDataClosure1x1(
    private val viewModel: PaymentViewModel,
) : suspend (FlowCollector<String>) -> Unit {
    /**
     * Runs as a flow builder block, so the throw surfaces as a flow error.
     */
    override suspend fun invoke(collector: FlowCollector<String>) {
        // A null cart id aborts the chain instead of emitting an empty value.
        val cartId = viewModel.prospectFactRepository.getCartId() ?: throw APIException()
        collector.emit(cartId)
    }
}
