/*
 * Clears the loading flag through the view model; both parameters are ignored, and nothing is
 * emitted to the collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.payment.PaymentMethodsResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.FlowCollector

// Hides the loading state once the flow completes.
internal class SelectPaymentMethodViewModelFetchPaymentMethodDataClosure1x4(
    private val viewModel: SelectPaymentMethodViewModel
) : suspend (
    FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>,
    Throwable?
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Pair<ProfileResponseDto, PaymentMethodsResponse>, SwitchAEMContent>, List<String>>>,
        e: Throwable?
    ) {
        // The nullable throwable is not checked, so loading is cleared on success and on error
        // alike.
        viewModel.onLoading(false)
    }
}
