/*
 * Shared string and number constants: bundle and map keys, domain and deep-link strings, HTTP
 * header names, a MIME type and a few other values. Each one is a compile-time const, so it is
 * inlined where it is used.
 */
package com.valsaro.pr.mytmobile.common

object Constants {
    const val INVALID_CONTACT = "InvalidContact"
    const val CTA = "cta"
    const val BUNDLE = "bundle"
    const val APPOINTMENT_MAP = "app_map"
    const val APPOINTMENT = "appointment_id"
    const val CARD_CTA = "card_cta"
    const val PAGE_TYPE = "page_type"
    const val CARD_PAGE = "card_page"
    const val DEBUG = "debug"
    const val TIME = "time"
    const val KILL_PROCESS_TIME = 250
    const val SESSION_ID = "sessionID"
    const val INTERACTION_ID = "interactionID"
    /**
     * These are bare host names with no scheme, unlike the deep-link values below, which also
     * carry a path.
     */
    const val MY_TMO_APP_DOMAIN = "my.carrier.example"
    const val M_TMO_APP_DOMAIN = "m.carrier.example"
    const val TMO_APP_DOMAIN = "carrier.example"
    const val MY_TMOAPP_DEEPLINK = "www.my.carrier.example/tmoapp"
    const val ES_TMOAPP_DEEPLINK = "es.carrier.example/tmoapp"
    const val TMOAPP_DEEPLINK = "www.carrier.example/tmoapp"
    const val TMO_MYA = "tmomya"
    const val TMO_WEB = "tmoapp-web"
    const val DEVICE_OS_NAME = "Android"
    const val ALL = "All"
    const val IS_FIRST_TAB = "is_first_tab"
    /**
     * This is a MIME type for plain text.
     */
    const val ACTION_SEND_TYPE = "text/plain"
    const val HTTPS = "https"
    const val HTTP = "http"
    const val PAGE_ID_KEY = "PAGE_ID"
    const val KEY = "key"
    const val APPLICATION_JSON = "application/json"
    /**
     * The names from here to ACCEPT_LANGUAGE are HTTP header names and are matched as written, so
     * keep their spelling and case.
     */
    const val REQUEST_TIMEZONE = "Request-Timezone"
    const val ACCEPT = "Accept"
    const val CONTENT_TYPE = "Content-Type"
    const val ACCEPT_LANGUAGE = "Accept-Language"
    const val SORTBY = "Sort by"
    const val MSISDN = "phone"
    const val TMO_APP = "tmoapp"
    /**
     * This one is a custom-scheme URI, while TMO_APP_HTTPS_SCHEME is the https form of the same
     * tmoapp path.
     */
    const val TMO_APP_SCHEME = "tmoapp://tmoapp"
    const val TMO_APP_HTTPS_SCHEME = "https://www.carrier.example/tmoapp"
    const val GIFFEN_INSTALL_FAIL_STATE = "giffen_install_fail_state"
    const val GIFFEN_INSTALL_FAIL = "giffen_install_fail"
    const val GIFFEN_INSTALL_CANCEL = "giffen_install_cancel"
}
