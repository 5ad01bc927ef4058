/*
 * Maps a flow of nonce-token responses to pKitNonce strings. Each collect call wraps the
 * downstream collector in a PKitNonceCollector and collects the source again.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentViewModelGetGpayNonceInvokeSuspendInlinedMapClosure1x1x1(private val source: Flow<NonceTokenResponse>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return source.collect(PKitNonceCollector(collector))
    }
}
