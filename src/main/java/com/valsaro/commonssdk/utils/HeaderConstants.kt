/*
 * Header names and values as compile-time constants. Most names are lower-case, like the keys
 * AuthUtils writes, but DEVICE_AGENT_KEY keeps capitals.
 */
package com.valsaro.commonssdk.utils

object HeaderConstants {
    const val HDR_AUTHORIZATION_KEY = "authorization"
    const val UUID_AUTHORIZATION_KEY = "x-device-id"
    const val HDR_X_AUTHORIZATION_KEY = "x-authorization"
    const val MITIGATION_ENABLED_KEY = "mitigation-enabled"
    const val MITIGATION_ENABLED_VALUE = "true"
    const val CONTENT_TYPE_KEY = "content-type"
    const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
    const val ACCEPT_LANGUAGE_KEY = "accept-language"
    const val DEVICE_AGENT_KEY = "Device-Agent"
    /**
     * The Z is quoted, so it prints as a literal letter rather than the formatter's zone offset.
     */
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
}
