/*
 * Retrofit interface for the payment backend, where each suspend function maps to one HTTP call
 * and returns a NetworkResponse that holds either the parsed body or a typed error body. The
 * autopay and OTP calls carry two static headers built from the constants at the top: the Payments
 * workflow value plus a sub-workflow value naming the flow. The bill PDF and un-auth guest calls
 * send neither header.
 */
package com.valsaro.datarepository.braavos

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayRequest
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.coredata.braavos.model.guestpay.ProcessPaymentRequest
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerRequest
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentRequest
import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import com.valsaro.pr.network.calladapter.NetworkResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

const val WORKFLOW_ID_HEADER = "workflow-id"
const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
const val PAYMENTS_WORKFLOW_ID_VALUE = "Payments"
const val AUTOPAY_SUB_WORKFLOW_ID_VALUE = "AUTOPAY"
const val OTP_SUB_WORKFLOW_ID_VALUE = "OTP"

interface BraavosService {
    @Headers(
        "$WORKFLOW_ID_HEADER:$PAYMENTS_WORKFLOW_ID_VALUE",
        "$SUB_WORKFLOW_ID_HEADER:$AUTOPAY_SUB_WORKFLOW_ID_VALUE"
    )
    @GET("v1/autopay-landing-details")
    suspend fun getAutoPayLandingDetails(): NetworkResponse<AutoPayDetailsResponse, PaymentErrorResponse>

    @Headers(
        "$WORKFLOW_ID_HEADER:$PAYMENTS_WORKFLOW_ID_VALUE",
        "$SUB_WORKFLOW_ID_HEADER:$AUTOPAY_SUB_WORKFLOW_ID_VALUE"
    )
    @DELETE("v1/autopay")
    suspend fun deleteAutoPay(): NetworkResponse<AutoPayResponse, PaymentErrorResponse>

    /**
     * The v1/autopay path serves three methods that differ only by verb: PUT for update, POST for
     * setup, and DELETE for removal.
     */
    @PUT("v1/autopay")
    @Headers(
        "$WORKFLOW_ID_HEADER:$PAYMENTS_WORKFLOW_ID_VALUE",
        "$SUB_WORKFLOW_ID_HEADER:$AUTOPAY_SUB_WORKFLOW_ID_VALUE"
    )
    suspend fun updateAutoPay(
        @Body request: AutoPayRequest
    ): NetworkResponse<AutoPayResponse, PaymentErrorResponse>

    @POST("v1/autopay")
    @Headers(
        "$WORKFLOW_ID_HEADER:$PAYMENTS_WORKFLOW_ID_VALUE",
        "$SUB_WORKFLOW_ID_HEADER:$AUTOPAY_SUB_WORKFLOW_ID_VALUE"
    )
    suspend fun setupAutoPay(
        @Body request: AutoPayRequest,
    ): NetworkResponse<AutoPayResponse, PaymentErrorResponse>

    @Headers(
        "$WORKFLOW_ID_HEADER:$PAYMENTS_WORKFLOW_ID_VALUE",
        "$SUB_WORKFLOW_ID_HEADER:$OTP_SUB_WORKFLOW_ID_VALUE"
    )
    /**
     * The OTP calls share the Payments workflow header with autopay but send the OTP sub-workflow
     * value.
     */
    @GET("v1/otp-landing-details")
    suspend fun getOtpLandingDetails(): NetworkResponse<OtpDetailsResponse, PaymentErrorResponse>

    @Headers(
        "$WORKFLOW_ID_HEADER:$PAYMENTS_WORKFLOW_ID_VALUE",
        "$SUB_WORKFLOW_ID_HEADER:$OTP_SUB_WORKFLOW_ID_VALUE"
    )
    @POST("v1/payment-process")
    suspend fun processOtpPayment(
        @Body paymentRequest: OtpProcessPaymentRequest
    ): NetworkResponse<OtpProcessPaymentResponse, PaymentErrorResponse>

    @Streaming
    @GET("v1/bill-pdf/{id}")
    suspend fun getBillPdf( @Path("id") id: String,
                            @Query("system") system:String,
                            @Query("type") type:String): NetworkResponse<ResponseBody, CommonApiError>

    @POST("v1/un-auth/payment-process")
    suspend fun processGuestPayment(@Body paymentRequest: ProcessPaymentRequest):NetworkResponse<PaymentProcessResponse,PaymentErrorResponse>

    /**
     * Errors from this call parse as CommonApiError, unlike the guest payment call above, which
     * uses PaymentErrorResponse.
     */
    @POST("v1/un-auth/validate-customer")
    suspend fun validateGuestPayCustomer(@Body validateCustomerRequest: ValidateCustomerRequest): NetworkResponse<ValidateCustomerResponse,CommonApiError>

}
