/*
 * Turns the view model's loading indicator off when the address-validation flow ends, whether
 * cause is null or an error; nothing is emitted.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import kotlinx.coroutines.flow.FlowCollector

class PaymentViewModelOnSaveAddressCtaActionClosure1x2(private val model: PaymentViewModel) :
    suspend (FlowCollector<ValidateAddressResponseDto>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, cause: Throwable?) {
        model.onLoading(false)
    }
}
