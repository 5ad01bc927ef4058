package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each nonce token response to the pKitNonce of its payment card
class SelectPaymentMethodViewModelHandlePaymentSdkSuccessInvokeSuspendInlinedMapClosure1x1(
    private val source: Flow<NonceTokenResponse>
) : Flow<String> {


    /**
     * The source is collected again on every call; nonces are passed on in the order the responses
     * arrive.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PaymentCardNonceFlowCollector(collector))
    }
}
