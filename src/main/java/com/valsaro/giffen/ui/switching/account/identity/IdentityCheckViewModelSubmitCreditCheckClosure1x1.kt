/*
 * Provides the cart id string that the credit check request is built around.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored cart id, failing when there is none.
 */
internal class IdentityCheckViewModelSubmitCreditCheckClosure1x1(
    private val model: IdentityCheckViewModel
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        // A null id throws APIException with code 0 instead of emitting, so the flow fails rather
        // than continuing.
        model.prospectFactRepository.getCartId()?.let { collector.emit(it) } ?: throw APIException(
            0, "No cart Id"
        )
    }
}
