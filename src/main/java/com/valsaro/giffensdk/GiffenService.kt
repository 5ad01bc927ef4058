/*
 * Runs an SDK's backend calls: three request flows (ICCID status, customer status and eSIM
 * reservation) and a user-journey report. Each request flow first points the shared
 * HostInterceptor at the ACMS host and fetches a PoP token. It then calls fetchApigeeToken, which
 * switches the interceptor to the APIs host and returns a bearer token. Next it builds a body with
 * a session id, posts it to the endpoint path, decrypts the reply with the sessionEncId header and
 * maps it to a typed success or error Response. The interceptor's host is shared state, so the
 * order of these calls decides where each request goes.
 */
package com.valsaro.giffensdk

import android.os.Build
import com.valsaro.giffensdk.data.ValueStore
import com.valsaro.giffensdk.model.request.CustomerStatusRequest
import com.valsaro.giffensdk.model.request.EntryPointRequest
import com.valsaro.giffensdk.model.request.ICCIDStatusRequest
import com.valsaro.giffensdk.model.request.ReserveeSimRequest
import com.valsaro.giffensdk.model.request.UserJourneyRequest
import com.valsaro.giffensdk.model.response.BaseError
import com.valsaro.giffensdk.model.response.CustomerStatusResponse
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.POpTokenResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.ApiEndpoint
import com.valsaro.giffensdk.network.GiffenApi
import com.valsaro.giffensdk.network.HostInterceptor
import com.valsaro.giffensdk.utils.decodeBase64
import com.valsaro.giffensdk.utils.decrypt
import com.valsaro.giffensdk.utils.generateUuid
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin inject delegates, resolved on first access through the container
 * returned by getKoin at the bottom, not at construction.
 */
internal class GiffenService : KoinComponent {

    val giffenApi: GiffenApi by inject()
    internal val environment: ValueStore by inject()
    /**
     * Routing state shared by every method: setAcmsHost or setApisHost is called before requests,
     * and whichever ran last applies to the next call.
     */
    private val networkClient: HostInterceptor by inject()

    init {
        // Loads the native library so the three external functions below can be resolved; calling
        // them before this load would throw UnsatisfiedLinkError.
        System.loadLibrary("giffensdk")
    }

    suspend fun fetchIccidStatus(
        ccid: String,
    ): Response<ICCIDStatusResponse> {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val iccidStatusRequest = ICCIDStatusRequest(ccid, manufacturer, model)
        val call = ApiEndpoint.GET_ICCID_STATUS_API
        try {
            // The PoP token call goes out with the ACMS host for the current environment value.
            networkClient.setAcmsHost(environment.getValue())
            val response: POpTokenResponse? = giffenApi.generatePopToken().execute().body()
            // A missing body or token becomes an empty string rather than an error, so the request
            // is still sent with an empty PoP token.
            val popToken = response?.accessToken ?: ""

            // This also switches the interceptor to the APIs host, and that host stays set for the
            // postToUrl call below.
            val apigeeToken = fetchApigeeToken()

            if (apigeeToken.first) {
                // yieldRequestBody gives a session id parameter and a nullable body; a null body
                // skips the let block and reaches the elvis, returning "Could not build the
                // request".
                val (sessionIdParam, request) = iccidStatusRequest.yieldRequestBody()
                request?.let {
                    val rawResponse =
                        giffenApi.postToUrl(call.getPath(), apigeeToken.second!!, popToken, sessionIdParam, it).execute()
                    // A 2xx body is used when present; otherwise the error body text is read once
                    // into responseString and reused by the error parsing below.
                    val responseString = rawResponse.body() ?: rawResponse.errorBody()?.string()
                    val sessionHeaderIds = rawResponse.headers()["sessionEncId"]
                    // Decryption only happens when the sessionEncId header is present; without it
                    // the response is null and the error branch runs even on HTTP 200.
                    val response = sessionHeaderIds?.let { sessionId ->
                        decrypt(responseString, sessionId).toDataClass<ICCIDStatusResponse>()
                    }
                    return if (response != null) {
                        Response.success(response)
                    } else {
                        // Default error values are the HTTP status as text (a 404 gives "404"), no
                        // reason, and an explanation naming the endpoint. Each is overwritten if
                        // the error body parses to a BaseError with a baseError.
                        var errorCode: String = rawResponse.code().toString()
                        var errorReason: String? = null
                        var errorExplanation: String? = "could not call $call"
                        // This runs only when there is an error body, and it parses the
                        // already-read responseString directly as BaseError without decrypting it.
                        rawResponse.errorBody()?.let { responseString }
                            ?.toDataClass<BaseError>()
                            ?.baseError
                            ?.let { parsed ->
                                errorCode = parsed.code
                                errorReason = parsed.reason
                                errorExplanation = parsed.explanation
                            }
                        Response.error(
                            errorCode,
                            errorReason,
                            errorExplanation
                        )
                    }
                } ?: return Response.errorFromMessage("Could not build the request")

            } else {
                // The second value here is the exception message captured by fetchApigeeToken,
                // which may be null.
                return Response.errorFromMessage(apigeeToken.second)
            }
        } catch (exception: Exception) {
            exception.message
            // Any exception from the network, parsing or decryption becomes an error Response
            // instead of reaching the caller.
            return Response.fromException(exception)
        }
    }

    /**
     * Returns nothing: if the Apigee token or the entry-point token is missing, the method ends
     * without posting.
     */
    suspend fun sendUserJourney(userJourneyRequest: UserJourneyRequest) {
        try {
            val apigeeTokenResult = fetchApigeeToken()
            if (apigeeTokenResult.first) {
                // The entry point is called with the bearer token on the APIs host set by
                // fetchApigeeToken, and its nested body.token then authorizes the journey post.
                giffenApi
                    .getEntryPoint(apigeeTokenResult.second!!, EntryPointRequest())
                    .execute()
                    ?.body()?.body?.token?.let {
                        // The host switches to ACMS only after the entry-point call, so only
                        // postUserJourney goes to that host.
                        networkClient.setAcmsHost(environment.getValue())
                        // Replaces any caller-set userId with a fresh UUID plus device data joined
                        // by "; ", for example "<uuid>; Maker; Model; 14".
                        userJourneyRequest.userId =
                            generateUuid() + "; " + Build.MANUFACTURER + "; " + Build.MODEL + "; " + Build.VERSION.RELEASE
                        giffenApi.postUserJourney(it, userJourneyRequest).execute()
                    }
            }
        } catch (exception: Exception) {
            // Exceptions end the method quietly; the caller gets no result either way.
            exception.message
        }
    }

    /**
     * Returns (true, "Bearer <token>") whenever the token call completes, and (false, message)
     * only when it throws. The APIs host it sets stays in place for the caller's next request.
     */
    suspend fun fetchApigeeToken(): Pair<Boolean, String?> {
        networkClient.setApisHost(environment.getValue())
        // The "STAGE" value uses a single decoded resource; every other value concatenates two
        // decoded resources in a fixed order.
        val string = when (environment.getValue()) {
            "STAGE" -> provideIssaquahTextResource().decodeBase64()
            else -> provideFairwoodTextResource().decodeBase64() + provideSpokenTextResource().decodeBase64()

        }
        return try {
            val response = giffenApi.requestApigeeToken(string).execute()
            val accessToken = response.body()?.access_token
            Pair(true, "Bearer $accessToken")
        } catch (exception: Exception) {
            exception.message
            Pair(false, exception.message)
        }
    }

    /**
     * Follows the same token, post, decrypt and error flow as fetchIccidStatus, but the request
     * carries only the phone number and no device data.
     */
    suspend fun fetchCustomerStatus(
        phoneNumber: String,
    ): Response<CustomerStatusResponse> {
        val customerStatusRequest = CustomerStatusRequest(phoneNumber)
        val call = ApiEndpoint.GET_CUSTOMER_STATUS_API
        try {
            networkClient.setAcmsHost(environment.getValue())
            val saasResponse: POpTokenResponse? = giffenApi.generatePopToken().execute().body()
            // As in the other flows, a missing PoP token falls back to an empty string.
            val saasToken = saasResponse?.accessToken ?: ""

            val apiGeeToken = fetchApigeeToken()

            if (apiGeeToken.first) {
                val (sessionIdParam, request) = customerStatusRequest.yieldRequestBody()
                request?.let {
                    val rawResponse =
                        giffenApi.postToUrl(call.getPath(), apiGeeToken.second!!, saasToken, sessionIdParam, it).execute()
                    val responseString = rawResponse.body() ?: rawResponse.errorBody()?.string()
                    val sessionHeaderIds = rawResponse.headers()["sessionEncId"]
                    val response = sessionHeaderIds?.let { sessionId ->
                        decrypt(responseString, sessionId).toDataClass<CustomerStatusResponse>()
                    }
                    return if (response != null) {
                        Response.success(response)
                    } else {
                        var errorCode: String = rawResponse.code().toString()
                        var errorReason: String? = null
                        var errorExplanation: String? = "could not call $call"
                        rawResponse.errorBody()?.let { responseString }
                            ?.toDataClass<BaseError>()
                            ?.baseError
                            ?.let { parsed ->
                                errorCode = parsed.code
                                errorReason = parsed.reason
                                errorExplanation = parsed.explanation
                            }
                        Response.error(
                            errorCode,
                            errorReason,
                            errorExplanation
                        )
                    }
                } ?: return Response.errorFromMessage("Could not build the request")

            } else {
                return Response.errorFromMessage(apiGeeToken.second)
            }
        } catch (exception: Exception) {
            exception.message
            return Response.fromException(exception)
        }
    }

    /**
     * Uses the same flow again, with a request built only from the device manufacturer and model.
     */
    suspend fun reserveEsim(): Response<ReserveeSimResponse> {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val reseerveeSimRequest = ReserveeSimRequest(manufacturer, model)
        val call = ApiEndpoint.RESERVE_ESIM_API
        try {
            networkClient.setAcmsHost(environment.getValue())
            val response: POpTokenResponse? = giffenApi.generatePopToken().execute().body()
            val popToken = response?.accessToken ?: ""
            val apigeeToken = fetchApigeeToken()
            if (apigeeToken.first) {
                val (sessionIdParam, request) = reseerveeSimRequest.yieldRequestBody()
                request?.let {
                    val rawResponse =
                        giffenApi.postToUrl(
                            call.getPath(),
                            apigeeToken.second!!,
                            popToken,
                            sessionIdParam,
                            it
                        ).execute()
                    val responseString = rawResponse.body() ?: rawResponse.errorBody()?.string()
                    val sessionHeaderIds = rawResponse.headers()["sessionEncId"]
                    val response = sessionHeaderIds?.let { sessionId ->
                        decrypt(responseString, sessionId).toDataClass<ReserveeSimResponse>()
                    }
                    return if (response != null) {
                        Response.success(response)
                    } else {
                        var errorCode: String = rawResponse.code().toString()
                        var errorReason: String? = null
                        var errorExplanation: String? = "could not call $call"
                        rawResponse.errorBody()?.let { responseString }
                            ?.toDataClass<BaseError>()
                            ?.baseError
                            ?.let { parsed ->
                                errorCode = parsed.code
                                errorReason = parsed.reason
                                errorExplanation = parsed.explanation
                            }
                        Response.error(
                            errorCode,
                            errorReason,
                            errorExplanation
                        )
                    }
                } ?: return Response.errorFromMessage("Could not build the request")

            } else {
                return Response.errorFromMessage(apigeeToken.second)
            }
        } catch (exception: Exception) {
            exception.message
            return Response.fromException(exception)
        }
    }

    // Encoded parts of the Apigee token request, supplied by the native library
    private external fun provideFairwoodTextResource(): String

    /**
     * Read only when the environment value is exactly "STAGE".
     */
    private external fun provideIssaquahTextResource(): String

    /**
     * Its decoded text is appended after the Fairwood resource's text for every environment value
     * other than "STAGE".
     */
    private external fun provideSpokenTextResource(): String

    /**
     * Resolves injections from the container in KoinApplicationHolder rather than from Koin's
     * default global context.
     */
    override fun getKoin(): Koin = KoinApplicationHolder.koinApplication.koin
}
