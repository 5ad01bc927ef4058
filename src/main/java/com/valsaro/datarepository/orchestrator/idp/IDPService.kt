/*
 * Retrofit endpoints for data passes, both on path v2/datapass and told apart only by HTTP method,
 * GET to fetch and POST to purchase, with failures typed as IDPError.
 */
package com.valsaro.datarepository.orchestrator.idp

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.IDPPurchaseRequest
import com.valsaro.coredata.orchestrator.idp.model.IDPResponse
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit service for IDP network calls
 */
interface IDPService {

    @GET("v2/datapass")
    suspend fun getDatapasses(): NetworkResponse<IDPResponse, IDPError>

    /**
     * The purchase request is sent as the request body by the converter configured on the Retrofit
     * instance.
     */
    @POST("v2/datapass")
    suspend fun purchaseDataPass(
        @Body request: IDPPurchaseRequest
    ): NetworkResponse<IdpPurchaseResponse, IDPError>

}
