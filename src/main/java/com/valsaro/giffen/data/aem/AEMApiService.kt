/*
 * Retrofit declarations for AEM content. Broadband labels decode into a typed DTO with
 * DabApiError. Switching, network passport and legal terms come back as raw JsonElement with
 * CommonApiError. Every call is a suspend function returning a nullable NetworkResponse.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.data.util.errors.CommonApiError
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.serialization.json.JsonElement
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

const val WORKFLOW_HEADER = "workflow-id:Sales"
const val WORKFLOW_ID_HEADER = "workflow-id"
const val WORKFLOW_ID_VALUE = "Sales"
const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
const val SUB_WORKFLOW_ID_SWITCH_VALUE = "BYOD"
interface AEMApiService {

    /**
     * This sends both workflow headers, and subWorkflowId defaults to the same text as
     * SUB_WORKFLOW_ID_SWITCH_VALUE.
     */
    @GET("broadbandLabels.json")
    @Headers(WORKFLOW_HEADER)
    suspend fun broadbandLabels(
        @Header(SUB_WORKFLOW_ID_HEADER) subWorkflowId: String = "BYOD"
    ): NetworkResponse<PlansViewBroadbandDto, DabApiError>?

    @GET("flagship/app-service/get-switching-journey-android.json")
    suspend fun switching(): NetworkResponse<JsonElement, CommonApiError>?

    @GET("flagship/app-service/get-network-passport-journey-android.json")
    suspend fun networkPass(): NetworkResponse<JsonElement, CommonApiError>?

    @GET("flagship/app-service/get-legal-terms.json")
    suspend fun legalTerms(): NetworkResponse<JsonElement, CommonApiError>?
}
