/*
 * Retrofit interface that posts a FeaturesRequest body and returns FeaturesDTO or CommonApiError
 * wrapped in NetworkResponse.
 */
package com.valsaro.datarepository.heimdall

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.dto.FeaturesDTO
import com.valsaro.coredata.heimdall.model.FeaturesRequest
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface HeimdallService {
    /**
     * The path is relative to the base URL given when the service is created.
     */
    @POST("v3/redesign/features")
    suspend fun getFeatures(
        @Body request: FeaturesRequest
    ): NetworkResponse<FeaturesDTO, CommonApiError>
}
