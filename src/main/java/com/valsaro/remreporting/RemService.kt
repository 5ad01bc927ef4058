/*
 * Sends REM reports to the API_REM_PAYLOAD endpoint in the background, and stores DAT token flow
 * reports that were not delivered. sendRemReports is the entry point. It checks the per-flow
 * config switch, then on an IO coroutine it waits, signs and posts the report through
 * sendRemReport. The server's RemResponse decides what happens next: when sendOldReports is set,
 * the stored backlog is read, cleared and resent; otherwise a DAT token flow report is added to
 * it. The backlog is one preference string under "failed_dat_rem", shared by saveDatRemReport and
 * sendOldRemReports.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.valsaro.commonssdk.DispatcherProvider
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.remmodule.REMPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import rem.PageViewBuilder
import rem.RemResponse

@Keep
object RemService {
    private const val API_REM_PAYLOAD = "API_REM_PAYLOAD"
    private const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
    private const val CONTENT_TYPE = "content-type"
    private const val HDR_AUTHORIZATION = "authorization"
    private const val HDR_X_AUTHORIZATION = "x-authorization"
    /**
     * Pause in milliseconds before each send; it runs inside the launched coroutine, so the caller
     * is not blocked.
     */
    private const val LONG_DELAY: Long = 500
    private const val DAT_REM_RETRY_AFTER_DAYS = 4
    const val TAG = "REMServiceImpl"
    const val DELIMITER = "~"

    // Keeps unsent reports in prefs, newest first, joined by DELIMITER
    private fun saveDatRemReport(remReport: RemReport) {
        val prefs = REMPrefs.instance
        var payload = prefs.readString("failed_dat_rem", null)
        if (payload != null)  {
            prefs.remove("failed_dat_rem")
            // The new report goes in front: a stored "A" plus a new "B" gives "B~A".
            payload = remReport.toString().plus(DELIMITER).plus(payload)
        } else {
            payload = remReport.toString()
        }
        prefs.writeString("failed_dat_rem", payload)
    }


    /**
     * Resends the whole backlog with the given token, one report after another in stored order,
     * newest first. The key is cleared before the loop, so reports saved while it runs start a
     * fresh backlog; the results of these sends are not checked.
     */
    private suspend fun sendOldRemReports(datToken: String?) {
        val prefs = REMPrefs.instance
        val payloadString = prefs.readString("failed_dat_rem", null)
        if (payloadString.isNullOrEmpty()) return

        // Splitting "B~A" yields ["B", "A"].
        val payload = payloadString.split(DELIMITER)
        prefs.remove("failed_dat_rem")
        for (report in payload) sendRemReport(report, datToken)
    }

    /**
     * Posts one serialized report and parses the reply as a RemResponse. A failure in signing or
     * in the call itself is logged and becomes a PageViewBuilder result instead of an exception. A
     * reply with no body gives a default RemResponse.
     */
    @Keep
    private suspend fun sendRemReport(remReportStr: String, datToken: String?): RemResponse {
        val headers = HashMap<String, String?>()
        headers[CONTENT_TYPE] = CONTENT_TYPE_VALUE
        headers["accept-language"] =
            AppLocale.getValue(RunTimeVariables.getInstance().language)
        headers["x-device-id"] =
            "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh"
        // Within this object the token is non-null here, because sendRemReports stops on a null
        // token before any send; the unchecked casts below rely on that.
        headers[HDR_AUTHORIZATION] = datToken

        // signPostWithPop receives the headers set so far along with the exact body that is
        // posted, so this step comes after the other headers, and its result is stored as
        // x-authorization.
        val xAuthorization = try {
            @Suppress("UNCHECKED_CAST")
            PopSigningImpl().signPostWithPop(headers as MutableMap<String, String>, remReportStr)
        } catch (e: Exception) {
            AsdkLog.e(e)
            return PageViewBuilder()
        }

        headers[HDR_X_AUTHORIZATION] = xAuthorization
        // The endpoint is looked up for the current runtime environment under the API_REM_PAYLOAD
        // key.
        val url =
            EnvironmentSdkImpl.getEnvironmentConfig(
                RunTimeVariables.getInstance().environment, API_REM_PAYLOAD)
        val networkCallable: NetworkCallable<Response> = NetworkCallable()
        networkCallable.name = "Send Rem Report"
        try {
            val response = networkCallable.applyUrl(url)
                .applyRequestMethod("POST")
                .applyHeaders(@Suppress("UNCHECKED_CAST") (headers as Map<String, String>))
                .applyPayload(remReportStr)
                .call() as Response
            val body  = response.body
            return if (body != null) {
                // string() consumes the body stream; a JSON parse error lands in the catch below.
                JsonUtils.getGson().fromJson(body.string(), RemResponse::class.java)
            } else {
                RemResponse()
            }
        } catch (e: Exception) {
            AsdkLog.d(e)
        }
        // Reached only after an exception in the network call or the parsing.
        return PageViewBuilder()
    }

    /**
     * Maps a flow name to its ConfigService switch and asks RunTimeVariables whether that switch
     * is on. Flow names not listed, such as "foo", skip the lookup and are always shared.
     */
    private fun shouldShareRemReport(flowName: String): Boolean {
        val configService: ConfigService = when (flowName) {
            "access_token" -> {
                ConfigService.ENABLE_REM_ACCESSTOKEN
            }
            "bio_push" -> {
                ConfigService.ENABLE_REM_BIOPUSH
            }
            "dat_certificate" -> {
                ConfigService.ENABLE_REM_DATCERTIFICATE
            }
            "dat_token" -> {
                ConfigService.ENABLE_REM_DATTAKEN
            }
            "auth_code" -> {
                ConfigService.ENABLE_REM_AUTHCODE
            }
            "first_name" -> {
                ConfigService.ENABLE_REM_FIRSTNAME
            }
            "logout" -> {
                ConfigService.ENABLE_REM_LOGOUT
            }
            "nse_email" -> {
                ConfigService.ENABLE_REM_NSEEMAIL
            }
            "set_bio_enabled" -> {
                ConfigService.ENABLE_REM_SETBIOENABLED
            }
            "update_profile" -> {
                ConfigService.ENABLE_REM_UPDATE_PROFILE
            }
            "user_profile" -> {
                ConfigService.ENABLE_REM_USERPROFILE
            }
            "config_service" -> {
                ConfigService.ENABLE_REM_CONFIGSERVICE
            }
            else -> {
                return true
            }
        }
        return RunTimeVariables.getInstance().configServiceEnabled(configService)
    }

    /**
     * Fire-and-forget: it returns at once and does the work on a new IO coroutine scope that
     * nothing here cancels. When a flow's switch is off, the report is dropped and no coroutine is
     * started.
     */
    @Keep
    fun sendRemReports(remReport: RemReport, datToken: String?) {
        if (shouldShareRemReport(remReport.flow)) {
            CoroutineScope(DispatcherProvider.io()).launch {
                delay(LONG_DELAY)
                // Without a token, only DAT token flow reports are kept for later; reports from
                // any other flow are discarded.
                if (datToken == null) {
                    if (remReport.flow == FlowTypes.DAT_TOKEN_FLOW.flowType) {
                        saveDatRemReport(remReport)
                    }
                    return@launch
                }
                try {
                    val rem = sendRemReport(remReport.toString(), datToken)
                    // When the server asks for old reports, this report has already gone out and
                    // the backlog is flushed. Otherwise, a DAT token flow report joins the backlog
                    // for the next flush.
                    if (rem.sendOldReports) {
                        sendOldRemReports(datToken)
                    } else if (remReport.flow == FlowTypes.DAT_TOKEN_FLOW.flowType) {
                        saveDatRemReport(remReport)
                    }
                } catch (e: Exception) {
                    // The exception is only logged; the report is not saved in this case.
                    AsdkLog.v("sendRemReport Exception: %s", e)
                }
            }
        }
    }
}
