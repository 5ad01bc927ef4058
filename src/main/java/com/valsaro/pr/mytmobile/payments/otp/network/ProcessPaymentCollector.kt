/*
 * Collects results of the OTP process-payment request. On success it hands the response payload
 * straight to onSuccess. On error it logs the code and the body's description, then converts the
 * error body and code into the PaymentGenericErrorResponse given to onFailure. Other result kinds
 * fire no callback. The exception path in BraavosOTPManagerProcessPaymentClosure1x1 calls the same
 * converter with a null body, code 0 and the exception instead.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.flow.FlowCollector

class ProcessPaymentCollector(
    val onSuccess: (OtpProcessPaymentResponse) -> Unit,
    val onFailure: (PaymentGenericErrorResponse) -> Unit,
) : FlowCollector<RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>> {

    override suspend fun emit(value: RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<OTP> getOtpLandingDetails API Succeeded")
                onSuccess(result.data)
            }

            is RepositoryResult.Error -> {
                val errorCode = result.errorCode
                // This collector logs the body's description field, whereas the feature-flag
                // collectors log message. The value is null when there is no error body.
                val errorMessage = result.errorBody?.description

                TmoLog.e("<OTP> getOtpLandingDetails API Failed with $errorCode $errorMessage")

                // Unlike OtpFeatureFlagCollector, which builds the error itself, this collector
                // passes the raw body and code to the shared converter with no exception.
                onFailure(
                    TMOPayments.getGenericErrorResponse(
                        result.errorBody,
                        result.errorCode,
                        null,
                    ),
                )
            }

            else -> {
                // no-op
            }
        }
    }
}
