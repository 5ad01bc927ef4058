/*
 * Defines the typed DataStore keys that the preference classes here use to read and write, so each
 * setting has one stored name and value type. Keys are built once as private fields and exposed
 * through read-only getters.
 */
package com.valsaro.pr.mytmobile.preferences.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object DataStorePreferenceKey{
    private val qmSessionListenerKey = longPreferencesKey("qm_session_listener")
    private val pririmexTimeInAppKey = longPreferencesKey("pririmex_time_in_app")
    /**
     * Changing this stored name would make previously saved values unreachable.
     */
    private val applicationInstallationIdKey = stringPreferencesKey("firebase_installation_id")
    private val ignoredFlexibleVersionCodeKey = intPreferencesKey("ignored_flexible_version_code")

    val QM_SESSION_LISTENER: Preferences.Key<Long>
        get() = qmSessionListenerKey
    val PRIRIMEX_TIME_IN_APP: Preferences.Key<Long>
        get() = pririmexTimeInAppKey
    val APPLICATION_INSTALLATION_ID: Preferences.Key<String>
        get() = applicationInstallationIdKey
    val IGNORED_FLEXIBLE_VERSION_CODE: Preferences.Key<Int>
        get() = ignoredFlexibleVersionCodeKey
}
