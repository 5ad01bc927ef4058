/*
 * Retrofit interface posting a collect-events request to the "collect/events" path; the suspend
 * call returns a response typed with either its success body or an error body.
 */
package com.valsaro.logrecorder.services.dabsplunk

import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoggerSplunkApiService {

    @POST("collect/events")
    suspend fun collectEvents(
        @Body request: CollectEventsRequest
    ): NetworkResponse<CollectEventsResponse, DabGenericApiError>
}
