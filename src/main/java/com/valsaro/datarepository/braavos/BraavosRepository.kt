/*
 * Declares the payment data operations, covering autopay, OTP payment, bill PDF and guest payment,
 * each returning a Flow of RepositoryResult instead of the raw network response. Most pair their
 * success body with PaymentErrorResponse, while the bill PDF and the guest customer check use
 * CommonApiError. Callers collect the flow to get the outcome.
 */
package com.valsaro.datarepository.braavos

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayRequest
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.coredata.braavos.model.guestpay.UnAuthProcessPaymentRequestModel
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentRequest
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

interface BraavosRepository {
    fun getAutoPayLandingDetails(): Flow<RepositoryResult<AutoPayDetailsResponse, PaymentErrorResponse>>

    fun deleteAutoPay(): Flow<RepositoryResult<AutoPayResponse, PaymentErrorResponse>>

    fun setupAutoPay(request: AutoPayRequest): Flow<RepositoryResult<AutoPayResponse, PaymentErrorResponse>>

    fun updateAutoPay(request: AutoPayRequest): Flow<RepositoryResult<AutoPayResponse, PaymentErrorResponse>>

    fun getOtpLandingDetails(): Flow<RepositoryResult<OtpDetailsResponse, PaymentErrorResponse>>

    fun processOtpPayment(request: OtpProcessPaymentRequest): Flow<RepositoryResult<OtpProcessPaymentResponse, PaymentErrorResponse>>

    /**
     * Returns the raw OkHttp ResponseBody so the caller can read the PDF bytes itself, and the
     * caller then has to close that body.
     */
    fun getBillPdf(
        id: String,
        system: String,
        type: String
    ): Flow<RepositoryResult<ResponseBody, CommonApiError>>

    /**
     * The service endpoint takes a ProcessPaymentRequest, whereas this method takes
     * UnAuthProcessPaymentRequestModel, so an implementation has to convert between the two.
     */
    fun processGuestPayment(
        request: UnAuthProcessPaymentRequestModel
    ): Flow<RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>>

    /**
     * The service takes a single ValidateCustomerRequest body, so an implementation must pack
     * these two arguments into it; captchaToken may be null here.
     */
    fun validateGuestPayCustomer(
        number: String,
        captchaToken: String?
    ): Flow<RepositoryResult<ValidateCustomerResponse, CommonApiError>>
}
