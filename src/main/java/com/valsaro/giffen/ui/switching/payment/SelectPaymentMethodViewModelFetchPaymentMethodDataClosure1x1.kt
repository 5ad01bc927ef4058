package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

// Emits the cart id, failing with an APIException when there is none.
internal class SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x1(
    private val viewModel: SelectPaymentMethodViewModel
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        // A missing cart id ends the flow with APIException before any emit, so downstream stages
        // never run.
        val id = viewModel.prospectFactRepository.getCartId() ?: throw APIException()
        collector.emit(id)
    }
}
