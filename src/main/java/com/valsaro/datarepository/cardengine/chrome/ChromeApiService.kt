/*
 * Declares the Retrofit endpoints for chrome data: a GET reads it and a POST sends a request body,
 * both at the same relative path.
 */
package com.valsaro.datarepository.cardengine.chrome

import com.valsaro.cardengine.coredata.chrome.Chrome
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.cardengine.chrome.dto.ChromeRequestDTO
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ChromeApiService {

    /**
     * Suspends, so it must be called from a coroutine; the response type is parameterised by
     * Chrome and CommonApiError.
     */
    @POST("v2/chrome")
    suspend fun sendRequest(@Body request: ChromeRequestDTO): NetworkResponse<Chrome, CommonApiError>

    @GET("v2/chrome")
    suspend fun getChrome(): NetworkResponse<Chrome, CommonApiError>
}
