/*
 * Collects preference file names as compile-time string constants; preferences classes assign one
 * to fileName, as OOBE, ONBOARDING, PAYMENT and PRE_AUTHENTICATION are used here.
 */
package com.valsaro.pr.mytmobile.preferences.shared

/**
 * SOURCE retention drops the annotation at compile time, so it only groups names in source, and
 * each constant is inlined where it is used.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PreferenceFileName {
    companion object {
        const val TMOID_ID_SDK = "sdk"
        const val PAYMENT = "payments_shared_preferences"
        const val STORE_LOCATOR = "store_locator_shared_pref_db"
        const val BIOMETRICS = "biometrics"
        const val AUTO_PAY = "auto_pay"
        const val SUPPRESSION = "suppression"
        const val QM = "qm"
        const val CX_SUPPRESSION = "cx_suppression"
        const val OAUTH = "OAuth"
        const val CHROME = "CHROME_CONFIG_DB"
        const val DEEPLINK = "deeplink_db"
        const val PRE_AUTHENTICATION = "pre_authentication"
        const val NETWORK_AUTH_NOTIFICATION = "network_auth_notification"
        const val APP_CONFIG = "com.valsaro.app.app_configuration_key_db"
        const val ONBOARDING = "onboarding_pref_db"
        const val CCPA  = "ccpa"
        const val OOBE = "oobe"
        const val LOCATION_COORDINATES = "location_coordinates"
        const val ANALYTICS_LAUNCH = "ANALYTICS_LAUNCH"
        const val DEBUG_SETTINGS = "DBG_SETTINGS_SHARED_PREFS"
    }
}
