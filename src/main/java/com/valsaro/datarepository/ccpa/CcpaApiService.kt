/*
 * Declares the Retrofit endpoint. It posts a do-not-sell request body and returns a
 * NetworkResponse that holds either the response DTO or a CommonApiError.
 */
package com.valsaro.datarepository.ccpa

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.ccpa.dto.GetDoNotSellResponseDTO
import com.valsaro.coredata.ccpa.model.GetDoNotSellRequest
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CcpaApiService {
    @POST("v1/consumer/do-not-sell-setting")
    suspend fun getDNS(@Body request: GetDoNotSellRequest):
            NetworkResponse<GetDoNotSellResponseDTO, CommonApiError>
}
