/*
 * Retrofit interface for a suspending POST to the consent endpoint. It sends the request as the
 * body and returns either a raw body or a common API error.
 */
package com.valsaro.datarepository.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.CxConsentRequest
import com.valsaro.pr.network.calladapter.NetworkResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface CxConsentService {

    @POST("v1/do-not-sell/privacy/consent")
    suspend fun getConsent(@Body request: CxConsentRequest): NetworkResponse<ResponseBody, CommonApiError>
}
