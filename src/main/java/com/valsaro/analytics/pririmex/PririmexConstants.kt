/*
 * Defines the string keys used in Pririmex analytics payloads, plus the fixed values some of those
 * keys take. It holds constants only, with no state or logic.
 */
package com.valsaro.analytics.pririmex

/**
 * Pririmex-specific constants used for analytics payload keys.
 */
object PririmexConstants {
    const val MSISDN_CLEAR = "MSISDN_clear"
    const val BAN = "BAN"
    const val DEVICE_TYPE_PARAM = "DeviceType"
    const val DEVICE_TYPE_OS_PARAM = "DeviceTypeOS"
    
    // Authentication Types
    const val AUTH_TYPE_PARAM = "Auth_Type"
    /**
     * The three values below are the choices for AUTH_TYPE_PARAM. They are plain strings, so the
     * compiler does not enforce that choice.
     */
    const val AUTH_TYPE_FULL = "FullAuth"
    const val AUTH_TYPE_NETWORK = "NetAuth"
    const val AUTH_TYPE_UN_AUTH = "UnAuth"
    
    const val APP_NAME = "App_Name"
    /**
     * The fixed value sent under the APP_NAME key above.
     */
    const val APP_NAME_VALUE = "TMOAppAndroid"
    const val TIME_IN_APP_PARAM = "TimeInApp"
    const val APP_VERSION_PARAM = "App_Version"

    // Live Chat Specific
    const val LIVE_PERSON_ID_PARAM = "EvdeDex Conv ID"

    const val ADOBE_ID_PARAM = "Adobe Marketing ID"
    const val PAGE_NAME_PARAM = "PageName_eVar5"
}
