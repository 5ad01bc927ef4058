/*
 * Keeps a last-show timestamp and a show count in the shared-preferences file named by fileName;
 * the two getters read them and the two store methods overwrite them.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class NetworkAuthNotificationPreferences : BaseSharedPreferences() {

    override val fileName = "network_auth_notification"

    val lastShowTime: Long
        get() = getLong(LAST_SHOW_TIME_KEY)

    val showCount: Int
        get() = getInt(SHOW_COUNT_KEY)

    fun storeLastShowTime(lastShowTimestamp: Long) {
        putLong(LAST_SHOW_TIME_KEY, lastShowTimestamp)
    }

    /**
     * The count is stored exactly as given, so any incrementing has to happen in the caller.
     */
    fun storeShowCount(showCount: Int) {
        putInt(SHOW_COUNT_KEY, showCount)
    }

    companion object {
        private const val LAST_SHOW_TIME_KEY = "last_show_time"
        private const val SHOW_COUNT_KEY = "show_count"
    }
}
