/*
 * Validates the Splunk settings and the shared DabApiHeaders state, builds a Splunk API service
 * from those headers, sends every stored log event in one collectEvents request, then trims the
 * local log store. Each failed check and each thrown exception becomes an ApiError with code 0
 * instead of propagating. An empty event list returns a Success with code -1 without any network
 * call. DabApiHeaders must be populated before sendActiveLogsToSplunk is called, because the
 * service reads its headers, flows and flags directly from that shared object.
 */
package com.valsaro.logrecorder.services.dabsplunk

import android.content.Context
import com.squareup.moshi.Moshi
import com.valsaro.logrecorder.constants.Config
import com.valsaro.logrecorder.data.DabApiHeaders
import com.valsaro.logrecorder.repositories.LogRepository
import com.valsaro.logrecorder.services.LogService
import com.valsaro.logrecorder.utils.GenUtils
import com.valsaro.pr.network.calladapter.NetworkResponse
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Sends the active log events to Splunk and trims the local log store afterwards.
 */
class DabSplunkService(
    private val logRepository: LogRepository,
    private val logService: LogService,
    private val jsonParser: Json,
    private val moshi: Moshi,
) {
    /**
     * Passed to APIServiceFactory as timeoutSeconds, so every Splunk call gets a 20 second
     * timeout.
     */
    val timeout = 20L

    /**
     * Failures are only logged, so a trim error never replaces the collectEvents response that the
     * caller receives.
     */
    private suspend fun deleteOldLogs() {
        try {
            logService.deleteLogsFromDbAtMaxCapacity()
            GenUtils.printLogD("deleteLogsFromDbAtMaxCapacity after collectEvents ")
        } catch (e: Exception) {
            GenUtils.printLogE("deleteLogsFromDbAtMaxCapacity, after collectEvents ${e.message}", e)
        }
    }

    /**
     * The checks run in order (settings, header flags, commonHeaders, access token, event list)
     * and the first one that fails returns its ApiError, so later checks can assume the earlier
     * ones passed.
     */
    suspend fun sendActiveLogsToSplunk(context: Context) : NetworkResponse<CollectEventsResponse, DabGenericApiError> {
        try {
            // SPLUNK required settings
            val splunkSettings = Config.splunkSettings
            splunkSettings.let { s ->
                if(s.splunkUri.isBlank() || s.index.isBlank() || s.source.isBlank()) {
                    // All three values feed the service URL and the request body, so a blank one
                    // stops the call before any header is read.
                    return errorResponse("LoggerConfig splunkSettings missing url/index/source")
                }
            }

            // APIGEE required headers
            DabApiHeaders.let { d ->
                if(d.authenticated == null) {
                    // authenticated is later unwrapped with !! for logging and for create(), so a
                    // null here would otherwise throw further down.
                    return errorResponse("DabApiHeaders authenticated is null/blank")
                } else if(d.interactionId.isNullOrBlank()) {
                    return errorResponse("DabApiHeaders interactionId is null/blank")
                } else if(d.datFlow?.value.isNullOrBlank()) {
                    return errorResponse("DAT is null/blank")
                }
            }

            val comHeaders = DabApiHeaders.commonHeaders
                ?: return errorResponse("DabApiHeaders commonHeaders are missing")

            comHeaders.let {
                if(DabApiHeaders.interactionId.isNullOrBlank()) {
                    return errorResponse("DabApiHeaders interactionId null/blank")
                }
                else if(DabApiHeaders.authenticated == true && DabApiHeaders.accessTokenFlow?.value.isNullOrBlank()) {
                    return errorResponse("accessToken required in AUTH state")
                }
            }

            // Init services
            val commonHeaders = DabApiHeaders.commonHeaders!!
            // commonHeaders is a function: it is called here only to log its result, while the
            // factory receives the function itself.
            val headers = commonHeaders()
            // Print common headers to check which header fields have values.
            GenUtils.printLogD("index: ${splunkSettings.index}, source: ${splunkSettings.source}")
            GenUtils.printLogD("dabSplunkBaseUrl: ${splunkSettings.splunkUri}")
            GenUtils.printLogD("authenticated: ${DabApiHeaders.authenticated!!}, interactionId: ${DabApiHeaders.interactionId}")
            // Tokens are only reported as present or missing.
            val dat = DabApiHeaders.datFlow!!.value
            // Both flows are unwrapped with !! whatever the auth state, so a null flow throws here
            // and the outer catch turns it into an ApiError.
            val accessToken = DabApiHeaders.accessTokenFlow!!.value
            GenUtils.printLogD("DAT set: ${!dat.isNullOrBlank()}, accessToken set: ${!accessToken.isNullOrBlank()}")
            GenUtils.printLogD("apigeeBaseUrl: ${DabApiHeaders.apigeeBaseUrlFlow!!.value}, apigeeClientId: ${DabApiHeaders.apigeeClientIdFlow!!.value}")
            GenUtils.printLogD("comHeaders: $headers")

            val splunkApiService = APIServiceFactory(
                moshi = moshi,
                json = jsonParser,
                headers = commonHeaders,
                context = context,
                apigeeBaseUrlFlow = DabApiHeaders.apigeeBaseUrlFlow!!,
                datFlow = DabApiHeaders.datFlow!!,
                apigeeClientIdFlow = DabApiHeaders.apigeeClientIdFlow!!,
                accessTokenFlow = DabApiHeaders.accessTokenFlow!!,
                interactionId = DabApiHeaders.interactionId!!,
                timeoutSeconds = timeout
            ).create(
                splunkSettings.splunkUri,
                LoggerSplunkApiService::class.java,
                DabApiHeaders.authenticated!!,
                false
            )

            // Create request
            val tags = logRepository.getLogTags()  // Tag list is needed
            // A null list counts as an error, while an empty list is treated as success further
            // down.
            val listMessages = logRepository.getSplunkEventsFromLogMessages()
            if(listMessages == null) {
                return errorResponse("No active log messages returned")
            }

            // JSON of the list, for logging
            val listMessagesJson = jsonParser.encodeToString(LoggerListSerializer(serializer<LogEvent>()),listMessages)
            // The list is encoded before the empty check, so even an empty result appears in the
            // debug log.
            GenUtils.printLogD("LoggerSDK. listMessages: $listMessagesJson")

            // handle case when messageList is empty
            if(listMessages.isEmpty()) {
                return noLogsResponse()
            }
            // The arguments are positional, so their order (index, source, tags, events) has to
            // match the constructor.
            val request = CollectEventsRequest(
                splunkSettings.index,
                splunkSettings.source,
                tags,
                listMessages
            )

            // Do network call
            val response = splunkApiService.collectEvents(request)
            GenUtils.printLogD("collectEvents. response: $response ")

            // The trim runs whatever response comes back, but it is skipped if collectEvents
            // throws, because control jumps to the catch.
            deleteOldLogs()
            return response
        } catch (e: Exception) {
            // If the exception has no message, the fixed text is used instead, so the error string
            // is never null.
            return errorResponse(e.message?: "Failed with unknown error")
        }
    }

    /**
     * Logs the message as an error and wraps it with startTime "0" and status code 0.
     */
    fun errorResponse(errString: String): NetworkResponse.ApiError<DabGenericApiError> {
        GenUtils.printLogE(errString)
        return NetworkResponse.ApiError(
            DabGenericApiError(
                startTime = "0",
                message = errString
            ),
            0
        )
    }

    /**
     * Lets callers treat "nothing to send" as success while code -1 and the text tell it apart
     * from a real server reply.
     */
    fun noLogsResponse(): NetworkResponse.Success<CollectEventsResponse> {
        GenUtils.printLogE("collectEvents API not called as NoLogs in DB. returning Success.")
        return NetworkResponse.Success(
            CollectEventsResponse(
                text = "No logs found.",
                code = -1
            )
        )
    }
}
