/*
 * Retrofit endpoint that posts a campaign push request as the body to one fixed path and returns a
 * NetworkResponse holding either a nullable PushDto or a CommonApiError.
 */
package com.valsaro.datarepository.adobe

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.adobe.dto.PushDto
import com.valsaro.coredata.adobe.model.CampaignPushRequest
import com.valsaro.pr.network.calladapter.NetworkResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface AdobeApiService {
    @POST("adobe/campaign/stage/tmo-flagship-app/android")
    suspend fun requestCampaignPush(
        @Body payload: CampaignPushRequest,
    ): NetworkResponse<PushDto?, CommonApiError>
}
