package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each nonce token response to the pKitNonce of its digital wallet
class SelectPaymentMethodViewModelGetGpayNonceInvokeSuspendInlinedMapClosure1x1x1(
    private val source: Flow<NonceTokenResponse>
) : Flow<String> {

    /**
     * Each collect starts a fresh collection of the source and wraps the caller's collector, so
     * the mapping runs once per emitted response.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(GpayNonceFlowCollector(collector))
    }
}
