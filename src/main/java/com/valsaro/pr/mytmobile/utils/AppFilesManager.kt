/*
 * Removes one fixed-name database and three shared-preference files by name through the
 * application context held by KoinStatic.
 */
package com.valsaro.pr.mytmobile.utils

import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.deleteSharedPreferencesLegacy

/**
 * Singleton that deletes obsolete databases and shared preferences.
 */
object AppFilesManager {
    /**
     * Relies on KoinStatic.appContext being available; deleteDatabase just returns false when the
     * file is absent.
     */
    fun deleteOldFiles() {
        KoinStatic.appContext.deleteDatabase("toggleiq.db")
        KoinStatic.appContext.deleteSharedPreferencesLegacy("com.valsaro.pr.mytmobile.diagnostics.consentpermissions.selected")
        KoinStatic.appContext.deleteSharedPreferencesLegacy("login_session_shared_preferences")
        KoinStatic.appContext.deleteSharedPreferencesLegacy("message_shared_pref_db")
    }
}
