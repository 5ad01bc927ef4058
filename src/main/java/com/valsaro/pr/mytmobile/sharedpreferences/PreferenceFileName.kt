/*
 * Names the SharedPreferences files used across the app and defines an annotation that limits a
 * String to exactly those names. The StringDef list and the companion constants must be kept
 * together: a constant missing from the list is flagged by lint wherever the annotation is
 * applied. With SOURCE retention the annotation is not kept in compiled classes, so it only
 * affects lint and gives no runtime check.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@StringDef(
    PreferenceFileName.DEBUG_SETTINGS,
    PreferenceFileName.APP_CONFIG,
    PreferenceFileName.STORE_LOCATOR,
    PreferenceFileName.ONBOARDING,
    PreferenceFileName.MESSAGING_AND_CALLBACK,
    PreferenceFileName.PAYMENT,
    PreferenceFileName.AUTO_PAY,
    PreferenceFileName.BIOMETRICS,
    PreferenceFileName.ANALYTICS_LAUNCH,
    PreferenceFileName.CHROME,
    PreferenceFileName.CCPA,
    PreferenceFileName.OOBE,
    PreferenceFileName.TMOID_ID_SDK,
    PreferenceFileName.DEEPLINK,
    PreferenceFileName.PRE_AUTHENTICATION
)
@Retention(AnnotationRetention.SOURCE)
annotation class PreferenceFileName {
    companion object {
        /**
         * Each value is the actual file name on disk, so changing one makes code open a new, empty
         * file, and data saved under the old name is no longer read.
         */
        const val APP_CONFIG = "com.valsaro.app.app_configuration_key_db"
        const val DEBUG_SETTINGS = "DBG_SETTINGS_SHARED_PREFS"
        const val STORE_LOCATOR = "store_locator_shared_pref_db"
        const val ONBOARDING = "onboarding_pref_db"
        const val MESSAGING_AND_CALLBACK = "message_shared_pref_db"
        const val PAYMENT = "payments_shared_preferences"
        const val AUTO_PAY = "auto_pay"
        const val BIOMETRICS = "biometrics"
        const val ANALYTICS_LAUNCH = "ANALYTICS_LAUNCH"
        const val CHROME = "CHROME_CONFIG_DB"
        const val CCPA = "ccpa"
        const val OOBE = "oobe"
        const val TMOID_ID_SDK = "sdk"
        const val DEEPLINK = "deeplink_db"
        const val PRE_AUTHENTICATION = "pre_authentication"
    }
}
