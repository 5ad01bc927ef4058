/*
 * Holds the header names and fixed values that StandardHeadersProvider merges into request header
 * maps. The one fixed application value is sent under both the origin and plain application id
 * names. OS name and app version are also repeated under the x-prefixed legacy names.
 */
package com.valsaro.core.connections.network.headers

internal object StandardHeadersConstants {

    const val CHANNEL_ID_HEADER = "channel-id"
    const val CHANNEL_ID_VALUE = "DIGITAL"

    const val ORIGIN_APPLICATION_ID_HEADER = "origin-application-id"
    const val APPLICATION_ID_HEADER = "application-id"
    const val APPLICATION_ID_VALUE = "TMOAppAndroid"
    const val SESSION_ID_HEADER = "session-id"
    const val ACTIVITY_ID_HEADER = "activity-id"
    const val TIMESTAMP_HEADER = "timestamp"
    const val APP_VERSION_HEADER = "app-version"
    const val DEVICE_OEM_HEADER = "device-oem"
    const val DEVICE_MODEL_HEADER = "device-model"
    const val DEVICE_OS_HEADER = "device-os"
    const val DEVICE_OS_VERSION_HEADER = "device-os-version"

    const val WORKFLOW_ID_HEADER = "workflow-id"
    const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"

    const val X_TMO_DEVICE_OS_HEADER = "x-tmo-device-os"
    const val X_TMO_CLIENT_VERSION_HEADER = "x-tmo-client-version"
    const val X_AUTH_ORIGINATOR_HEADER = "x-auth-originator"
    const val X_AUTHORIZATION_HEADER = "X-Authorization"
    /**
     * For WebView calls, getPopToken uses this key in place of the X-Authorization key.
     */
    const val WEBVIEW_X_NONCE_KEY = "x-nonce"
    const val USER_TOKEN = "user_token"

    /**
     * The only method the provider signs with itself, when building WebView nonces.
     */
    const val HEADER_HTTP_METHOD_GET = "GET"
}
