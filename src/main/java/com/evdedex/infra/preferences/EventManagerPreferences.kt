package com.evdedex.infra.preferences

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * The event manager's events waiting to be sent, per brand, kept in the app's private preferences
 * so they outlive the process.
 */
class EventManagerPreferences {

    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    @Synchronized
    fun addEventToLogPreferences(event: String, brandId: String) {
        val prefs = preferences ?: return
        val logs = JSONArray(prefs.getString(key(brandId), "[]"))
        logs.put(event)
        prefs.edit().putString(key(brandId), logs.toString()).apply()
    }

    /** The brand's waiting events, oldest first; null before init. */
    @Synchronized
    fun fetchLogsFromPreferences(brandId: String): List<String>? {
        val prefs = preferences ?: return null
        val logs = JSONArray(prefs.getString(key(brandId), "[]"))
        return (0 until logs.length()).map { logs.getString(it) }
    }

    @Synchronized
    fun clearLogsFromPreferences(brandId: String) {
        preferences?.edit()?.remove(key(brandId))?.apply()
    }

    @Synchronized
    fun clearAll() {
        preferences?.edit()?.clear()?.apply()
    }

    private fun key(brandId: String) = KEY_LOGS + brandId

    private companion object {
        const val PREFS_NAME = "lp_event_manager"
        const val KEY_LOGS = "event_logs_"
    }
}
