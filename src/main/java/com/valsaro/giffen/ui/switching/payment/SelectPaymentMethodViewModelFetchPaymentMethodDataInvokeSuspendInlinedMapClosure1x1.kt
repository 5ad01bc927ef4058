/*
 * Adapts a flow of price strings into a flow of flows. Collecting it collects the wrapped string
 * flow through a PaymentMethodsFlowCollector that shares the given view model, which emits one
 * zipped data flow per string. Each collect call starts a fresh collection of the wrapped flow.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectPaymentMethodViewModelFetchPaymentMethodDataInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<String>,
    private val viewModel: SelectPaymentMethodViewModel
) : Flow<Flow<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>> {
    override suspend fun collect(collector: FlowCollector<Flow<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>>) {
        flow.collect(PaymentMethodsFlowCollector(collector, viewModel))
    }
}
