/*
 * Lists the places the consent flow can be opened from. Each entry has the label reported as its
 * entry point and whether back navigation is allowed. The companion holds the intent extras,
 * actions and diagnostic app names shared with the screens.
 */
package com.valsaro.pr.mytmobile.oobe

import android.os.Bundle

enum class OOBESource(
    var entryPoint: String,
    var backButtonEnabled: Boolean
) {
    OOBE("OOBE", false),
    APP_LAUNCH("First Launch", true),
    APP_SETTINGS("App Settings", true),
    ANDROID_SETTINGS("Android Settings", true);

    companion object {
        // Diagnostic app
        const val DIAGNOSTIC_APP_PACKAGE_NAME = "com.valsaro.echolocate"
        const val DIAGNOSTIC_APP_COMPONENT_NAME = "com.valsaro.echolocate.ui.OOBEActivity"

        // Intent extras
        const val EXTRA_SOURCE = "source"
        const val EXTRA_FORBID_BACK_KEY = "forbidBackKey"

        // Intent actions
        const val LAUNCH_MODE_OOBE_INTENT_ACTION = "com.valsaro.OOBE"
        const val LAUNCH_MODE_APP_SETTINGS_INTENT_ACTION = "com.valsaro.app.settings"
        const val LAUNCH_MODE_DEVICE_SETTINGS_INTENT_ACTION = "com.valsaro.device.settings"

        /**
         * The source travels as an enum ordinal under EXTRA_SOURCE. A null Bundle or a missing key
         * gives OOBE, and any other int indexes values() directly. For example, 2 gives
         * APP_SETTINGS.
         */
        fun determineSource(args: Bundle?) = args
            ?.getInt(EXTRA_SOURCE, OOBE.ordinal)
            ?.let { values()[it] }
            ?: OOBE
    }
}
