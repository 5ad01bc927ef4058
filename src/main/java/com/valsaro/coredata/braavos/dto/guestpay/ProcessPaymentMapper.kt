/*
 * Passes a PaymentProcessResponse through the shared Mapper interface unchanged, returning the
 * same instance it receives.
 */
package com.valsaro.coredata.braavos.dto.guestpay

import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.coredata.utils.Mapper

object ProcessPaymentMapper : Mapper<PaymentProcessResponse, PaymentProcessResponse> {
    override fun map(input: PaymentProcessResponse): PaymentProcessResponse {
        return input
    }
}
