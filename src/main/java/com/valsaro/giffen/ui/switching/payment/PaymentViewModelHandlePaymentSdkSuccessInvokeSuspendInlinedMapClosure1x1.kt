/*
 * Exposes a flow of nonce strings. Collecting it collects the wrapped NonceTokenResponse flow
 * through NonceMapCollector, so that collector's exceptions reach the caller.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.NonceTokenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelHandlePaymentSdkSuccessInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<NonceTokenResponse>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonceMapCollector(collector))
    }

}
