/*
 * Builds the header maps attached to REST, GraphQL and WebView requests. Device and version
 * headers are fixed at construction. Base headers (fresh activity id and timestamp, session id
 * when present) and the current values of the dynamic flows are recomputed on every
 * getCommonHeaders call, then merged in a fixed order with workflow ids last. getWebViewHeaders
 * adds the user token and a nonce from the token provider, but only for username or 2FA
 * authenticated users.
 */
package com.valsaro.core.connections.network.headers

import com.valsaro.core.common.LocaleProvider
import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.AuthInfoProvider
import com.valsaro.core.connections.auth.credentials.AsdkTokenProvider
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.ACTIVITY_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.APPLICATION_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.APPLICATION_ID_VALUE
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.APP_VERSION_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.CHANNEL_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.CHANNEL_ID_VALUE
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.DEVICE_MODEL_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.DEVICE_OEM_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.DEVICE_OS_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.DEVICE_OS_VERSION_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.HEADER_HTTP_METHOD_GET
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.ORIGIN_APPLICATION_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.SESSION_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.SUB_WORKFLOW_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.TIMESTAMP_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.USER_TOKEN
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.WEBVIEW_X_NONCE_KEY
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.WORKFLOW_ID_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.X_AUTHORIZATION_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.X_AUTH_ORIGINATOR_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.X_TMO_CLIENT_VERSION_HEADER
import com.valsaro.core.connections.network.headers.StandardHeadersConstants.X_TMO_DEVICE_OS_HEADER
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * Provides the standard headers.
 */
class StandardHeadersProvider(
    val localeProvider: LocaleProvider,
    val accessTokenManager: AccessTokenManager,
    val authInfoProvider: AuthInfoProvider,
    private var asdkTokenProvider: AsdkTokenProvider,
    modelName: String,
    versionName: String,
    manufacturer: String,
    osName: String,
    osVersion: String,
    val interactionId: StateFlow<Pair<String, String>?>,
    val timeProvider: TimeProvider = DefaultTimeProvider()
) {
    /**
     * Built once from constructor values, so getRestStaticHeaders returns this same map on every
     * call.
     */
    private val restStaticHeaders: Map<String, String> = mapOf(
        Pair(APP_VERSION_HEADER, versionName),
        Pair(DEVICE_OEM_HEADER, manufacturer),
        Pair(DEVICE_MODEL_HEADER, modelName),
        Pair(DEVICE_OS_HEADER, osName),
        Pair(DEVICE_OS_VERSION_HEADER, osVersion)
    )

    /**
     * getCommonHeaders never merges these, so they reach a request only through
     * getDeprecatedRestStaticHeaders.
     */
    private val deprecatedRestStaticHeaders: Map<String, String> = mapOf(
        Pair(X_TMO_DEVICE_OS_HEADER, osName),
        Pair(X_TMO_CLIENT_VERSION_HEADER, versionName)
    )

    /**
     * A new map per call, so the activity id (a random UUID) and the timestamp differ between
     * requests.
     */
    private fun getBaseHeaders() = mutableMapOf(
        Pair(CHANNEL_ID_HEADER, CHANNEL_ID_VALUE),
        Pair(ORIGIN_APPLICATION_ID_HEADER, APPLICATION_ID_VALUE),
        Pair(APPLICATION_ID_HEADER, APPLICATION_ID_VALUE)
    ).apply {
        // The session id is added only when the current token, its decoded form and its sessionId
        // are all non-null; otherwise the header is absent.
        authInfoProvider.currentAuthToken?.decodedJwtToken?.sessionId?.run {
            put(SESSION_ID_HEADER, this)
        }
        put(ACTIVITY_ID_HEADER, UUID.randomUUID().toString())
        put(TIMESTAMP_HEADER, timeProvider.currentTime.toString())
    }

    fun getDeprecatedRestStaticHeaders() = deprecatedRestStaticHeaders

    private fun getUserTokenHeaders(): Map<String, String> {
        // A null token becomes the empty string, and that yields an empty map rather than a blank
        // user_token header.
        val token = authInfoProvider.currentAuthToken?.jwtToken.orEmpty()
        return mutableMapOf<String, String>().apply { if (token.isNotEmpty()) put(USER_TOKEN, token) }
    }

    /**
     * Each id is added only when non-null; with both null the map is empty and overrides nothing.
     */
    private fun getWorkflowHeaders(workflowId: String?, subWorkflowId: String?) = mutableMapOf<String, String>().apply {
        workflowId?.run { put(WORKFLOW_ID_HEADER, this) }
        subWorkflowId?.run { put(SUB_WORKFLOW_ID_HEADER, this) }
    }

    fun getRestStaticHeaders() = restStaticHeaders

    /**
     * Five flows, read only for their current value by getCommonHeaders; a flow holding null adds
     * no header.
     */
    fun getDynamicHeaders(): Array<StateFlow<Pair<String, String>?>> = arrayOf(
        localeProvider.acceptLanguageStateFlow,
        accessTokenManager.authorizationTokenStateFlow,
        MutableStateFlow(authInfoProvider.currentAuthToken?.jwtToken?.run {
            Pair(X_AUTH_ORIGINATOR_HEADER, this)
        }),
        localeProvider.osLanguageStateFlow,
        interactionId
    )

    /**
     * Get the PopToken and the proper Authorization header key
     *
     * @param networkType the type of network call to be made
     * @param method the HTTP method of the request
     * @param url the endpoint URL of the request
     * @param headersMap the Headers map for the endpoint
     * @param bodyString the String representation of the server payload
     *
     * @return [Pair] with the [String] key value being the proper Authorization header key
     * for the PoP Token and [String] value being the value of the PoP Token
     */
    fun getPopToken(
        networkType: NetworkType,
        method: String,
        url: String?,
        headersMap: Map<String, String>,
        bodyString: String?
    ) : Pair<String, String> {
        // REST and GraphQL share X-Authorization; WebView uses the x-nonce key.
        val authHeaderKey = when (networkType) {
            NetworkType.REST -> X_AUTHORIZATION_HEADER
            NetworkType.GRAPHQL -> X_AUTHORIZATION_HEADER
            NetworkType.WEBVIEW -> WEBVIEW_X_NONCE_KEY
        }
        // The PoP flag passed to the token provider is false only for WebView.
        val isPop = networkType != NetworkType.WEBVIEW

        val authHeader = asdkTokenProvider.getPopToken(
            method, url, headersMap, bodyString, isPop
        )
        return Pair(authHeaderKey, authHeader)
    }

    /**
     * Headers for WebView requests; empty unless the user is username or 2FA authenticated.
     */
    fun getWebViewHeaders(workflowId: String? = null, subWorkflowId: String? = null): Map<String, String> {
        // Any other auth state returns no headers at all, not even the static ones.
        if (authInfoProvider.isUsernameAuthed() || authInfoProvider.is2FAAuthed()) {
            // Map plus Pair appends the nonce entry, which is computed for a GET with no URL or
            // body over only the user token headers, read a second time from the current token.
            return getCommonHeaders(workflowId, subWorkflowId) + getUserTokenHeaders() +
                getPopToken(NetworkType.WEBVIEW, HEADER_HTTP_METHOD_GET, null, getUserTokenHeaders(), null)
        } else {
            return emptyMap()
        }
    }

    /**
     * @param workflowId [String] added as the workflow id header when not null.
     * @param subWorkflowId [String] added as the sub workflow id header when not null.
     *
     * @return the ordered [Map] of headers
     */
    fun getCommonHeaders(workflowId: String? = null, subWorkflowId: String? = null): Map<String, String> {
        // Maps are joined left to right, so a key in a later map replaces the earlier value. For
        // example, if two dynamic flows held the same key, the later one in the array wins, and
        // the workflow ids, added last, are never overwritten.
        return getRestStaticHeaders() +
            getBaseHeaders() +
            getDynamicHeaders().mapNotNull { it.value }.associate { Pair(it.first, it.second) } +
            getWorkflowHeaders(workflowId, subWorkflowId)
    }
}
