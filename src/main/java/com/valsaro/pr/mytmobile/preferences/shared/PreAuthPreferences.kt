/*
 * Persists the user's local pre-authentication permission as one of three strings, with the time
 * it was set and the msisdn LoginManager reports at that moment. The setter and
 * isPreAuthLocalPermissionGranted are synchronized on the instance, so that check cannot run
 * between the setter's writes; the other getters are not synchronized. Readers get defaults when
 * nothing was saved: unknown for the state, null for the time and NONE for who granted it.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import org.koin.core.component.inject

class PreAuthPreferences : BaseSharedPreferences(), PreferenceKey.PreAuthentication {
    override val fileName = PreferenceFileName.PRE_AUTHENTICATION

    /**
     * Resolved lazily by Koin and used only to fetch the msisdn recorded with each permission
     * change.
     */
    private val loginManager: LoginManager by inject()

    /**
     * @return true if the pre-auth local permission was granted; false if it was denied or never set.
     */
    @Synchronized
    fun isPreAuthLocalPermissionGranted(): Boolean {
        // Only the exact granted string yields true; denied and the unknown default both yield
        // false.
        val result = PREAUTH_STATE_GRANTED == getString(PREAUTH_PERMISSION, PREAUTH_STATE_UNKNOWN)
        TmoLog.d("<PreAuthentication> isPreAuthLocalPermissionGranted = $result")
        return result
    }

    @Synchronized
    fun setPreAuthLocalPermissionState(allowed: Boolean) {
        TmoLog.d("<PreAuthentication> setting pre-auth local permission granted to $allowed")
        val preAuthPermission = if (allowed) PREAUTH_STATE_GRANTED else PREAUTH_STATE_DENIED
        putLong(PREAUTH_PERMISSION_TIME, System.currentTimeMillis())
        putString(
            PREAUTH_PERMISSION_WHO_GRANTED,
            loginManager.getMsisdn()
        )
        putString(PREAUTH_PERMISSION, preAuthPermission)
    }

    fun getPreAuthLocalPermissionState(): String? =
        getString(PREAUTH_PERMISSION, PREAUTH_STATE_UNKNOWN)

    fun getPreAuthLocalPermissionLastSetTime(): String? =
        getLong(PREAUTH_PERMISSION_TIME).let {
            // A value of -1 means no time was stored; otherwise the millis are formatted by
            // DateTimeUtils.getUTCClientFactTime.
            if (it == -1L) null else DateTimeUtils.getUTCClientFactTime(it)
        }
    fun getWhoGrantedLocalPermission(): String? =
        getString(PREAUTH_PERMISSION_WHO_GRANTED, "NONE")

    interface PreAuthPermissionStates {
        // Public aliases for the private state strings, so callers can compare against
        // getPreAuthLocalPermissionState without repeating the raw values.
        companion object {
            const val GRANTED = PREAUTH_STATE_GRANTED
            const val DENIED = PREAUTH_STATE_DENIED
            const val UNKNOWN = PREAUTH_STATE_UNKNOWN
        }
    }

    companion object {
        private const val PREAUTH_PERMISSION_TIME = "pre_auth_permission_time"
        private const val PREAUTH_PERMISSION_WHO_GRANTED = "pre_auth_permission_who_granted"
        private const val PREAUTH_PERMISSION = "pre_auth_permission"
        private const val PREAUTH_STATE_GRANTED = "granted"
        private const val PREAUTH_STATE_DENIED = "denied"
        private const val PREAUTH_STATE_UNKNOWN = "unknown"
    }
}
