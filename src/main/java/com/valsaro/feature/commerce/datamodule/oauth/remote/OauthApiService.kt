/*
 * Retrofit declaration of a single suspend POST that sends an OauthRequestDto and returns an
 * OauthResponseDto wrapped in NetworkResponse, with error results typed as CommonApiError.
 */
package com.valsaro.feature.commerce.datamodule.oauth.remote

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.oauth.dto.request.OauthRequestDto
import com.valsaro.feature.commerce.datamodule.oauth.dto.response.OauthResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OauthApiService {
    /**
     * These fixed headers go on every call, and the identity encoding asks the server not to
     * compress the response body.
     */
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: identity",
        "applicationid: APPLICATION_ID",
        "interactionid: test-interaction"
    )
    @POST("commerce/v3/tokens")
    suspend fun oauth(@Body request: OauthRequestDto): NetworkResponse<OauthResponseDto, CommonApiError>
}
