/*
 * Keeps the user's local pre-authentication permission choice in its own preferences file, and
 * records when the choice was made and which MSISDN made it. setPreAuthLocalPermissionState writes
 * all three values. The check method and the read-only properties return them, or defaults when
 * nothing is stored. The state is saved as one of the strings in PreAuthPermissionStates, and any
 * stored value other than "granted" counts as not granted.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.java.KoinJavaComponent
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

class PreAuthPreferences : BaseSharedPreferences(), PreferenceKey.PreAuthentication {
    /**
     * Only holds the string constants saved under PERMISSION; the private constructor means it is
     * never instantiated.
     */
    class PreAuthPermissionStates private constructor() {
        companion object {
            const val DENIED = "denied"
            const val GRANTED = "granted"
            const val UNKNOWN = "unknown"
        }
    }

    @Synchronized
    fun isPreAuthLocalPermissionGranted(): Boolean {
        // Compares against GRANTED, so both a stored "denied" and the "unknown" default for a
        // missing key give false.
        val state = PreAuthPermissionStates.GRANTED == getString(PreferenceKey.PreAuthentication.PERMISSION, PreAuthPermissionStates.UNKNOWN)
        TmoLog.d("<PreAuthentication> isPreAuthLocalPermissionGranted = $state")
        return state
    }

    @Synchronized
    fun setPreAuthLocalPermissionState(allowed: Boolean) {
        TmoLog.d("<PreAuthentication> setting pre-auth local permission granted to $allowed")
        val permission: String = if (allowed) {
            PreAuthPermissionStates.GRANTED
        } else {
            PreAuthPermissionStates.DENIED
        }

        // The MSISDN is looked up from LoginManager through Koin at call time, so LoginManager
        // must be registered in Koin before this runs.
        putLong(PreferenceKey.PreAuthentication.PERMISSION_TIMESTAMP, System.currentTimeMillis())
        putString(PreferenceKey.PreAuthentication.WHO_GRANTED_PERMISSION, KoinJavaComponent.get<LoginManager>(LoginManager::class.java).getMsisdn())
        putString(PreferenceKey.PreAuthentication.PERMISSION, permission)
    }

    /**
     * Gives the last set time as UTC text from DateTimeUtils, or null if the state was never set.
     */
    val preAuthLocalPermissionLastSetTime: String?
        get() {
            val permissionTimeStamp = getLong(PreferenceKey.PreAuthentication.PERMISSION_TIMESTAMP)

            // -1 means the timestamp was never stored
            return when (permissionTimeStamp) {
                -1L -> null
                else -> DateTimeUtils.getUTCClientFactTime(permissionTimeStamp)
            }
        }

    /**
     * Reads "NONE" rather than null when no choice has been recorded.
     */
    val whoGrantedLocalPermission: String?
        get() = getString(PreferenceKey.PreAuthentication.WHO_GRANTED_PERMISSION, "NONE")

    val preAuthLocalPermissionState: String?
        get() = getString(PreferenceKey.PreAuthentication.PERMISSION, PreAuthPermissionStates.UNKNOWN)

    override val fileName: String get() = PreferenceFileName.PRE_AUTHENTICATION
}
