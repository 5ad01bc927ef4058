/*
 * Declares the Retrofit call that fetches the commerce content group and returns the DTO or a
 * CommonApiError inside a NetworkResponse.
 */
package com.valsaro.feature.commerce.datamodule.aem.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.aem.dto.AemContentResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET

interface AemContentApiService {
    /**
     * The path is resolved against the Retrofit base URL.
     */
    @GET("v1/evaluate/card/arc/content/group/CommerceContentAndroid")
    suspend fun getAemContent():
            NetworkResponse<AemContentResponseDto, CommonApiError>
}
