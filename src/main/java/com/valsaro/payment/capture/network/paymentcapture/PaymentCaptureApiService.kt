/*
 * Declares the Retrofit endpoints for payment capture: fetching the RSA public key, getting a
 * nonce token, validating card type, routing number and payment method, and adding, editing or
 * deleting a saved payment method. Each function is a suspend call that returns the decoded body
 * directly and throws on a non-2xx response or a transport error, so callers wrap it, for example
 * with NetworkUtil.getResult, to get a result object. Paths are relative to the base URL set in
 * PaymentCaptureNetwork. The header constants feed both the fixed @Headers strings and the
 * per-call @Header parameters.
 */
package com.valsaro.payment.capture.network.paymentcapture

import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationRequest
import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationResponse
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodRequest
import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodResponse
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationRequest
import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationResponse
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceRequest
import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceResponse
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodRequest
import com.valsaro.payment.capture.io.apis.model.braavos.spm.AddPaymentMethodResponse
import com.valsaro.payment.capture.network.paymentcapture.models.PublicKeyResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * These must stay compile-time constants, because they are joined into "name:value" strings inside
 * annotations.
 */
const val WORKFLOW_ID_HEADER = "workflow-id"
const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
const val CONTENT_TYPE_HEADER = "Content-Type"
const val PAYMENTS_WORKFLOW_ID_VALUE = "Payments"

interface PaymentCaptureApiService {

    // <Payment Capture Black box SDK>

    @GET("public-key")
    @Headers(WORKFLOW_ID_HEADER + ":Payments")
    suspend fun fetchRSAKey(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkFlowId: String,
    ): PublicKeyResponseDto

    /**
     * Same path as fetchRSAKey, but sends neither workflow header.
     */
    @GET("public-key")
    suspend fun fetchUnAuthRSAKey(): PublicKeyResponseDto

    /**
     * Sends no workflow headers; only the JSON content type is fixed.
     */
    @POST("nonce-token")
    @Headers(CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8")
    suspend fun nonceToken(
        @Body request: NonceRequest,
    ): NonceResponse

    /**
     * The caller's subWorkFlowId goes out as the sub-workflow-id header, next to the fixed
     * workflow-id of Payments.
     */
    @POST("mpi")
    @Headers(
        WORKFLOW_ID_HEADER + ":" + PAYMENTS_WORKFLOW_ID_VALUE,
        CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8",
    )
    suspend fun addPaymentMethod(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkFlowId: String,
        @Body request: AddPaymentMethodRequest,
    ): AddPaymentMethodResponse

    @POST("card-type-validation")
    @Headers(CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8")
    suspend fun cardTypeValidation(
        @Body request: CardTypeValidationRequest,
    ): CardTypeValidationResponse

    // </Payment Capture Black Box SDK>

    @PUT("mpi")
    @Headers(
        WORKFLOW_ID_HEADER + ":" + PAYMENTS_WORKFLOW_ID_VALUE,
        CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8",
    )
    /**
     * Same mpi path, headers and body type as addPaymentMethod; only the PUT method tells them
     * apart.
     */
    suspend fun editPaymentMethod(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkFlowId: String,
        @Body request: AddPaymentMethodRequest,
    ): AddPaymentMethodResponse

    @HTTP(method = "DELETE", path = "mpi", hasBody = true)
    @Headers(
        WORKFLOW_ID_HEADER + ":" + PAYMENTS_WORKFLOW_ID_VALUE,
        CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8",
    )
    suspend fun deletePaymentMethod(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkFlowId: String,
        @Body request: AddPaymentMethodRequest,
    ): AddPaymentMethodResponse

    @POST("validate-routing-number")
    @Headers(
        WORKFLOW_ID_HEADER + ":" + PAYMENTS_WORKFLOW_ID_VALUE,
        CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8",
    )
    /**
     * Same fixed headers as the mpi calls, with the routing number sent in the JSON body.
     */
    suspend fun validateRoutingNumber(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkFlowId: String,
        @Body routingNumberRequest: RoutingNumberValidationRequest,
    ): RoutingNumberValidationResponse

    @POST("validate-payment-method")
    @Headers(
        WORKFLOW_ID_HEADER + ":" + PAYMENTS_WORKFLOW_ID_VALUE,
        CONTENT_TYPE_HEADER + ":application/json; charset=UTF-8",
    )
    /**
     * Returns the decoded validation response, or throws like every other call here.
     */
    suspend fun validatePaymentMethod(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkFlowId: String,
        @Body request: ValidatePaymentMethodRequest,
    ): ValidatePaymentMethodResponse
}
