/*
 * Builds the HTTP header maps sent with telemetry and webview requests, reading tokens, login data
 * and privacy settings from Koin-injected managers. getTelemetryHeaders gives the base set.
 * getWebViewHeaders starts from that set and adds more only when authMode reports an authenticated
 * session: tokens, a PoP nonce, device and locale fields, B3 tracing ids and browser-style fetch
 * headers. getWebViewAuthCodeHeaders copies that result without user_token. Inside the
 * authenticated block, user_token must be stored before signWithPop runs, because the nonce is
 * signed over it.
 */
package com.valsaro.pr.mytmobile.utils

import android.os.Build
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.popsigning.PopImpl
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.extensions.appLanguageAndCountry
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.network.utils.OkHttpUtils
import org.jetbrains.annotations.VisibleForTesting
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Locale
import java.util.UUID

object HeadersProvider: KoinComponent {

    private val ccpaRepository: CcpaRepository by inject()
    private val loginManager: LoginManager by inject()
    private val accessTokenInfoManager: AccessTokenInfoManager by inject()
    private val authMode: AuthMode by inject()
    /**
     * Resolved through a named qualifier and reused as the device-id inside the baggage-id value.
     */
    private val interactionId: String by inject(named("interaction_id"))

    @JvmStatic
    fun getTelemetryHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        // session-id is left out entirely when no usn can be read from either token.
        getUsn()?.let {
            headers.put("session-id", it)
        }
        headers.put("channel-id", "DIGITAL")
        headers.put("origin-application-id", "YOUR_ORIGIN_APPLICATION_ID")
        // Several key:value pairs share one comma-separated header value; the OS version here is
        // the integer SDK level, not the release string.
        headers.put(
            "baggage-id",
            "device-id:$interactionId, app-version:9.17.0.96693, device-os-version:${Build.VERSION.SDK_INT}, device-model:${Build.DEVICE}"
        )
        return headers
    }

    @JvmStatic
    fun getWebViewAuthCodeHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        // Same as the webview headers, but without the user token.
        headers.putAll(getWebViewHeaders())
        // The removal runs on a fresh copy, so x-nonce and Authorization stay even though x-nonce
        // was signed over the removed token.
        headers.remove("user_token")
        return headers
    }

    internal fun createSpanId(): String {
        val uuid = UUID.randomUUID().toString()
        // A UUID with its hyphens stripped has 32 hex characters, and only the first 16 are kept.
        // For example, 123E4567-E89B-12D3-A456-426614174000 becomes 123e4567e89b12d3.
        return normalizeUuid(uuid).substring(0, 16)
    }

    internal fun createTraceId(launchUuid: String): String {
        // Unlike the span ids, the trace id keeps all 32 characters.
        return normalizeUuid(launchUuid)
    }

    /**
     * parentSpanId is derived from the activation uuid
     */
    internal fun createParentSpanId(activationUuid: String): String {
        return normalizeUuid(activationUuid).substring(0, 16)
    }

    @VisibleForTesting
    fun getUsn(): String? {
        // Logic to fetch usn from jwt token and added as a telemetry header
        accessTokenInfoManager.getJWTToken()?.takeIf { it.isNotEmpty() }?.let {
            // The JWT is used only if it passes validation; otherwise control falls through to the
            // Apigee token.
            if (ConnectionSdk.validAuthorizationToken(it)) {
                // This return exits getUsn itself, not only the lambda.
                OkHttpUtils.getUsnFromToken(it)?.let { usn -> return usn }   // Check if the token contains usn field
            }
        }
        // Additional check for currentToken if jwtToken fails
        return ApigeeToken.currentToken?.takeIf { it.isNotEmpty() }?.let {
            OkHttpUtils.getUsnFromToken(it)   // Check if the token contains usn field
        }
    }

    @JvmStatic
    fun getWebViewHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers.putAll(getTelemetryHeaders())
        // An unauthenticated session gets only the telemetry headers.
        if (!authMode.isAuth()) return headers

        try {
            accessTokenInfoManager.getJWTToken().takeIf { !it.isNullOrEmpty() }
                ?.let { headers["user_token"] = it }

            // The map passed here must already contain user_token, or signWithPop returns null and
            // no x-nonce is added.
            signWithPop(headers)?.let {
                if (it.isNotEmpty()) headers["x-nonce"] = it
            }

            accessTokenInfoManager.getAccessToken().takeIf { !it.isNullOrEmpty() }?.let {
                headers["access_token"] = it
                // One token fills both access_token and the Bearer Authorization header.
                headers["Authorization"] = "Bearer ${it}"
            }

            loginManager.getMsisdn().takeIf { it.isNotEmpty() }?.let {
                headers["PhoneNo"] = it
            }

            accessTokenInfoManager.getTmoId().takeIf { !it.isNullOrEmpty() }?.let {
                headers["tmo-id"] = it
            }

            headers["x-tmo-client-name"] = "com.valsaro.pr.mytmobile"
            headers["x-tmo-model"] = Build.MODEL

            val locale = Locale.getDefault()
            // One computed value serves both x-tmo-os-language and accept-language.
            val appLocaleAndCountry = locale.appLanguageAndCountry

            headers["x-tmo-os-language"] = appLocaleAndCountry
            headers["x-tmo-client-version"] = "9.17.0.96693"
            headers["x-tmo-oem-id"] = Build.ID
            headers["x-tmo-oem"] = Build.MANUFACTURER
            headers["x-tmo-device-os"] = "Android"
            headers["x-tmo-device-os-version"] = Build.VERSION.RELEASE

            //Adding webview specific headers
            val spanId = createSpanId()
            // SpanId is new on every call, while the trace and parent ids come from the launch and
            // activation singletons.
            val traceId = createTraceId(TraceId.getInstance().traceId.toString())
            val parentId = createParentSpanId(ActivationId.getInstance().activationUuid.toString())
            headers["X-B3-SpanId"] = spanId
            headers["X-B3-TraceId"] = traceId
            headers["X-B3-ParentSpanId"] = parentId

            headers["x-tmo-dnt"] = ccpaRepository.dntHttpHeader
            headers["x-requested-with"] = "com.valsaro.pr.mytmobile"
            headers["sec-fetch-site"] = "none"
            headers["sec-fetch-mode"] = "navigate"
            headers["sec-fetch-user"] = "?1"
            headers["sec-fetch-dest"] = "document"
            headers["accept-language"] = appLocaleAndCountry
        } catch (e: Exception) {
            // Headers added before the failure stay in the returned map, and the rest are skipped.
            TmoLog.e("Exception occurred while setting up the webview headers: ${e.message}")
        }

        return headers
    }

    @VisibleForTesting
    internal fun signWithPop(headers: Map<String, String>): String? {
        if (headers.isEmpty()) return null
        val content = extractUserTokenMap(headers)
        // Signing happens only when a non-empty user_token exists, and only that entry is passed
        // to the signer.
        return if (content != null && content.isEmpty().not()) {
            try {
                PopImpl().signPostWithPopWithBase64(content, null, false)
            } catch (e: Exception) {
                TmoLog.e(e)
                // A signing failure is logged and yields null, so the caller omits x-nonce.
                return null
            }
        } else {
            null
        }
    }

    @VisibleForTesting
    internal fun extractUserTokenMap(headers: Map<String, String>): Map<String, String>? {
        // Returns a one-entry map, or null when user_token is absent or empty.
        return headers["user_token"]
            ?.takeIf { it.isNotEmpty() }
            ?.let { mapOf("user_token" to it) }
    }

    private fun normalizeUuid(string: String) = string.lowercase().replace("-", "")
}
