/*
 * Declares the Retrofit calls the SDK makes: token requests, an entry-point lookup, and posts of
 * user-journey events or arbitrary bodies. Each method returns an unexecuted Call, so the caller
 * decides whether to run it synchronously or enqueue it. Every method sends a workflow header that
 * defaults to TESTDRIVE.
 */
package com.valsaro.giffensdk.network

import com.valsaro.giffensdk.model.request.EntryPointRequest
import com.valsaro.giffensdk.model.request.UserJourneyRequest
import com.valsaro.giffensdk.model.response.ApigeeTokenResponse
import com.valsaro.giffensdk.model.response.EntryPointResponse
import com.valsaro.giffensdk.model.response.POpTokenResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface GiffenApi {
    @POST("acms-entry-points/testdrive/generatePopToken")
    fun generatePopToken(): Call<POpTokenResponse>

    @POST(
        "acms/acms-entry-points/trialApp/v1/PREPAID"
    )
    fun getEntryPoint(
        @Header("Authorization") token: String,
        @Body entryPointRequest: EntryPointRequest,
        @Header("workflow") workflow: String = "TESTDRIVE",
    ): Call<EntryPointResponse>

    /**
     * This absolute URL is used as given rather than resolved against the base URL, and Call<Void>
     * discards any response body.
     */
    @POST("https://acms.carrier.example/acms-trial-app/v1/user-journey")
    fun postUserJourney(
        @Header("token") token: String,
        @Body userJourneyRequest: UserJourneyRequest,
        @Header("workflow") workflow: String = "TESTDRIVE",
    ): Call<Void>

    /**
     * The grant type is a fixed query parameter, so callers supply only the Authorization header.
     */
    @POST("oauth/v2/token?grant_type=client_credentials")
    fun requestApigeeToken(
        @Header("Authorization") token: String,
        @Header("workflow") workflow: String = "TESTDRIVE",
    ): Call<ApigeeTokenResponse>

    @POST
    fun postToUrl(
        @Url url: String,
        @Header("Authorization") xAuthToken: String,
        @Header("X-Authorization") xAuthToken2: String,
        @Header("sessionEncId") sessionId: String,
        @Body requestBody: RequestBody,
        @Header("workflow") workflow: String = "TESTDRIVE",
    ): Call<String>
}
