/*
 * Holds the header names and fixed header values for the networking core. StandardHeadersProvider
 * uses the app-info names as the keys of its static header map. Each remaining value pairs with
 * the header name above it.
 */
package com.valsaro.core.networkcore.headers

internal object StandardHeadersConstants {
    const val ACTIVITY_ID_HEADER = "activity-id"
    const val APPLICATION_ID_HEADER = "application-id"
    /**
     * Fixed value paired with APPLICATION_ID_HEADER.
     */
    const val APPLICATION_ID_VALUE = "TMOAppAndroid"
    const val AUTHORIZATION_HEADER_KEY = "Authorization"
    /**
     * The trailing space lets a token be appended directly to form the Authorization value.
     */
    const val AUTHORIZATION_HEADER_BEARER_PREFIX = "Bearer "
    const val CHANNEL_ID_HEADER = "channel-id"
    const val CHANNEL_ID_VALUE = "DIGITAL"
    const val ORIGIN_APPLICATION_ID_HEADER = "origin-application-id"
    const val SESSION_ID_HEADER = "session-id"
    const val SUB_WORKFLOW_ID_HEADER = "sub-workflow-id"
    const val TIMESTAMP_HEADER = "timestamp"
    const val WORKFLOW_ID_HEADER = "workflow-id"
    const val X_AUTHORIZATION_HEADER = "X-Authorization"
    const val WEBVIEW_X_NONCE_KEY = "x-nonce"
    const val X_AUTH_ORIGINATOR_HEADER = "x-auth-originator"

    // App Info Provider Constants
    const val APP_VERSION_HEADER = "app-version"
    /**
     * Key for the manufacturer string in restStaticHeaders.
     */
    const val DEVICE_OEM_HEADER = "device-oem"
    const val DEVICE_MODEL_HEADER = "device-model"
    const val DEVICE_OS_HEADER = "device-os"
    const val DEVICE_OS_VERSION_HEADER = "device-os-version"

    // Workflow IDs
    const val OTP_SUB_WORKFLOW_ID_VALUE = "OTP"
    /**
     * Value for WORKFLOW_ID_HEADER, while OTP above pairs with SUB_WORKFLOW_ID_HEADER.
     */
    const val PAYMENTS_WORKFLOW_ID_VALUE = "Payments"
}
