/*
 * Declares the Retrofit endpoints for payment arrangements, with paths resolved against the
 * Braavos base URL chosen by the repository. Every method sends the same workflow and sub-workflow
 * headers. Each one is a suspend call that returns a NetworkResponse carrying either the body or a
 * PaymentApiError.
 */
package com.valsaro.datarepository.braavos

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.dto.pa.DeletePaymentArrangementResponseDTO
import com.valsaro.coredata.braavos.dto.pa.PaymentArrangementDetailsResponseDTO
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.coredata.braavos.model.pa.UpdatePARequest
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface PaymentArrangementService {

    /**
     * Annotation arguments must be compile-time constants, which is why the sub-workflow value
     * comes from a const val.
     */
    @Headers("workflow-id:Payments","sub-workflow-id:$PA_SUB_WORKFLOW_ID_VALUE")
    @POST("v1/payment-arrangement")
    suspend fun setUpPaymentArrangement(@Body request: SetUpPARequest): NetworkResponse<Unit, PaymentApiError>

    @Headers("workflow-id:Payments","sub-workflow-id:$PA_SUB_WORKFLOW_ID_VALUE")
    @PUT("v1/payment-arrangement")
    suspend fun updatePaymentArrangement(@Body request: UpdatePARequest): NetworkResponse<Unit, PaymentApiError>

    /**
     * This is the only endpoint on v2, while the others stay on v1.
     */
    @Headers("workflow-id:Payments","sub-workflow-id:$PA_SUB_WORKFLOW_ID_VALUE")
    @GET("v2/payment-arrangement-details")
    suspend fun getPaymentArrangementDetails(): NetworkResponse<PaymentArrangementDetailsResponseDTO, PaymentApiError>

    /**
     * This removes the whole arrangement through the details path. A DELETE on the bare path is
     * the payment-method removal below, so the two paths must not be swapped.
     */
    @Headers("workflow-id:Payments","sub-workflow-id:$PA_SUB_WORKFLOW_ID_VALUE")
    @DELETE("v1/payment-arrangement-details")
    suspend fun deletePaymentArrangement(): NetworkResponse<DeletePaymentArrangementResponseDTO, PaymentApiError>

    @Headers("workflow-id:Payments","sub-workflow-id:$PA_SUB_WORKFLOW_ID_VALUE")
    @DELETE("v1/payment-arrangement")
    suspend fun deletePaymentArrangementPaymentMethod(): NetworkResponse<Unit, PaymentApiError>
}
