/*
 * Persists a single Quantum Metric SessionCookieOnChangeListener as JSON in the "qm" preferences
 * file, using the base class's JSON helpers with the QM cookie key for both the read and the
 * write.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.quantummetric.instrument.SessionCookieOnChangeListener
import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class QMPreferences: BaseSharedPreferences() {
    override val fileName: String
        get() = "qm"

    fun getSessionCookieOnChangeListener() : SessionCookieOnChangeListener? {
        return getClassFromJson(PreferenceKey.QM.COOKIE_SESSION_LISTENER,
            SessionCookieOnChangeListener::class.java)
    }

    fun saveSessionCookieOnChangeListener(sessionCookieOnChangeListener: SessionCookieOnChangeListener){
        saveClassToJson(PreferenceKey.QM.COOKIE_SESSION_LISTENER, sessionCookieOnChangeListener, SessionCookieOnChangeListener::class.java)
    }
}
