/*
 * Declares the HTTP endpoints for payment discount eligibility and payment-kit nonce tokens as
 * suspend calls. Each call posts a JSON body and adds a sub-workflow header that callers may
 * override. Each returns a NetworkResponse with a nullable success body and DabApiError on
 * failure.
 */
package com.valsaro.giffen.data.giffen

import com.valsaro.giffen.core.payment.NonceTokenRequest
import com.valsaro.giffen.core.payment.NonceTokenResponse
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityRequest
import com.valsaro.giffen.core.payment.PaymentDiscountEligibilityResponse
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface DPSApiService {

    /**
     * Sends four static headers, which are more than nonceToken sends.
     */
    @POST("payments/v1/discount-eligibility")
    @Headers(
        CONTENT_HEADER,
        WORKFLOW_HEADER,
        APPLICATIONID_HEADER,
        CHANNELID_HEADER
    )
    /**
     * subWorkflowId defaults to SUB_WORKFLOW_ID_SWITCH_VALUE. A caller passing another value
     * changes only that header.
     */
    suspend fun discountEligibility(@Body paymentDiscountEligibilityRequest: PaymentDiscountEligibilityRequest,
                                    @Header(SUB_WORKFLOW_ID_HEADER) subWorkflowId: String = SUB_WORKFLOW_ID_SWITCH_VALUE): NetworkResponse<PaymentDiscountEligibilityResponse?, DabApiError>

    /**
     * Sends only the content and workflow static headers, with no application or channel id
     * headers.
     */
    @POST("paymentkitnonce/v3/nonceToken")
    @Headers(
        CONTENT_HEADER,
        WORKFLOW_HEADER,
    )
    /**
     * The success body is nullable, so an empty response must be handled by the caller.
     */
    suspend fun nonceToken(@Body nonceTokenRequest: NonceTokenRequest,
                    @Header(SUB_WORKFLOW_ID_HEADER) subWorkflowId: String = SUB_WORKFLOW_ID_SWITCH_VALUE): NetworkResponse<NonceTokenResponse?, DabApiError>
}
