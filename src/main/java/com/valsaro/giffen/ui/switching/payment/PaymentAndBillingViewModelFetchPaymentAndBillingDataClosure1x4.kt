/*
 * Runs when the payment data flow ends and turns the view model's loading state off. The throwable
 * is null on normal completion and holds the error otherwise.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto

import kotlinx.coroutines.flow.FlowCollector

/** Ends loading state after payment data fetch */
internal class PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x4(
    private val model: PaymentAndBillingViewModel
) : suspend (FlowCollector<Pair<ProfileResponseDto, SwitchAEMContent>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<ProfileResponseDto, SwitchAEMContent>>,
        e: Throwable?
    ) {
        // The cause is ignored, so loading is cleared after both success and failure.
        model.onLoading(false)
    }
}
