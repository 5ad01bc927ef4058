package com.evdedex.infra.preferences

import com.evdedex.infra.managers.PreferenceManager

/**
 * The push settings kept for the app (not per brand): the push platform the device registered with
 * the pusher; empty when it never registered.
 */
object PushMessagePreferences {

    private const val APP_LEVEL_PREFERENCES = "appLevelPreferences"
    private const val KEY_PUSH_PLATFORM = "push_platform_preference_key"

    fun getPushPlatform(): String? =
        PreferenceManager.getInstance().getStringValue(KEY_PUSH_PLATFORM, APP_LEVEL_PREFERENCES, null)
}
