/*
 * Handles an exception thrown by the OTP process-payment flow. It logs the throwable and converts
 * it into a generic payment error for the caller's failure callback, emitting nothing to the
 * collector. It covers thrown failures, while ProcessPaymentCollector covers errors delivered as
 * RepositoryResult.Error values.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.flow.FlowCollector

internal class BraavosOTPManagerProcessPaymentClosure1x1(
    private val onFailure: (PaymentGenericErrorResponse) -> Unit,
) : suspend (FlowCollector<RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>>,
        e: Throwable,
    ) {
        TmoLog.e("<OTP> getOtpLandingDetails API Failed with exception", e)

        // With no server response, the error is built from a null body, status code 0 and the
        // exception.
        onFailure(TMOPayments.getGenericErrorResponse(null, 0, e))
    }
}
