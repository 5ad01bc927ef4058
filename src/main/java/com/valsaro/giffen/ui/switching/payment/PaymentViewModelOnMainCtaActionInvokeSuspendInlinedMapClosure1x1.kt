/*
 * A Flow that turns each Unit from source into a nullable PaymentMethodInfo. It does this by
 * collecting source through MainCtaMapCollector, and source is collected only when this flow is.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentViewModelOnMainCtaActionInvokeSuspendInlinedMapClosure1x1(
    val source: Flow<Unit>,
    private val model: PaymentViewModel
) :
    Flow<PaymentMethodInfo?> {

    override suspend fun collect(collector: FlowCollector<PaymentMethodInfo?>) =
        source.collect(MainCtaMapCollector(collector, model))

}
