/*
 * Runs when the address validation flow completes and turns off the view model's loading
 * indicator.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion handler for the address validation flow.
 */
internal class PaymentAndBillingViewModelOnSaveAddressCtaActionClosure1x2(
    private val model: PaymentAndBillingViewModel,
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable?) -> Unit {
    /**
     * The nullable throwable is ignored, so loading stops on both success and failure.
     */
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, `it`: Throwable?) {
        model.onLoading(false)
    }
}
