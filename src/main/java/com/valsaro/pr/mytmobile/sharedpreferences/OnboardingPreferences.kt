/*
 * Stores per-user timestamps and onboarding flow data in "onboarding_pref_db", with each key built
 * by joining a prefix or flow name to the T-Mobile id. NOT_INITIALIZED (-1) marks a value that was
 * never recorded. saveLoginTimeForUser writes the first-login time once and the last-login time on
 * every call. Flows are saved and loaded as JSON through the shared Gson instance.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.java.KoinJavaComponent
import com.valsaro.pr.mytmobile.model.chrome.OnBoarding
import kotlin.jvm.JvmStatic

/**
 * Tmobile Id dependent shared preferences
 */
class OnboardingPreferences : BaseSharedPreferences(), PreferenceKey.Chrome {
    companion object {
        const val NOT_INITIALIZED = -1L

        /**
         * Always returns true, whatever is stored.
         */
        @JvmStatic
        fun chromeNeedsRefresh(): Boolean {
            return true
        }
    }

    override val fileName: String get() {
        return "onboarding_pref_db"
    }

    /**
     * The key is the id followed directly by the flow name, so "123" and "intro" give "123intro".
     * The result is the time in milliseconds when the flow was marked seen.
     */
    fun userHasSeenFlow(tmoid: String, flowName: String): Long {
        return getLong(tmoid + flowName, NOT_INITIALIZED)
    }

    fun saveUserHasSeenFlow(tmoid: String?, flowName: String?) {
        if (tmoid != null && flowName != null) {
            putLong(tmoid + flowName, System.currentTimeMillis())
        }
    }

    fun getLastLoginTimeForUser(tmoid: String): Long {
        return getLong("last_login_prefix_" + tmoid, NOT_INITIALIZED)
    }

    /**
     * A null id is not skipped here; string concatenation puts the text "null" into the key.
     */
    fun setLastLoginTimeForUser(aTime: Long, tmoid: String?) {
        putLong("last_login_prefix_" + tmoid, aTime)
    }

    /**
     * The current id comes from LoginManager through Koin; with no id the result is
     * NOT_INITIALIZED.
     */
    fun getFirstLoginTimeForCurrentUser(): Long {
        val tmoid = KoinJavaComponent.get<LoginManager>(LoginManager::class.java).getTmobileId()
        return if (tmoid != null) getFirstLoginTimeForUser(tmoid) else NOT_INITIALIZED
    }

    fun getFirstLoginTimeForUser(tmoid: String): Long {
        return getLong("first_login_prefix_" + tmoid, NOT_INITIALIZED)
    }

    fun setFirstLoginTimeForUser(aTime: Long, tmoid: String?) {
        if (tmoid != null) {
            putLong("first_login_prefix_" + tmoid, aTime)
        }
    }

    /**
     * Both writes use the same timestamp, so on a user's first login the first and last times are
     * equal.
     */
    fun saveLoginTimeForUser(tmoid: String?) {
        val loginTime = System.currentTimeMillis()

        if (tmoid != null && getFirstLoginTimeForUser(tmoid) == NOT_INITIALIZED) {
            setFirstLoginTimeForUser(loginTime, tmoid)
        }

        setLastLoginTimeForUser(loginTime, tmoid)
    }

    /**
     * Returns an empty OnBoarding when the id is null, nothing is stored, Gson yields null, or
     * parsing throws; a thrown exception is logged.
     */
    fun getFlowsForUser(tmoid: String?): OnBoarding {
        if (tmoid != null) {
            val flowsJson = getString("flows_prefix_" + tmoid)
            try {
                if (flowsJson != null) {
                    AppInstances.sharedGsonInstance.fromJson(
                        flowsJson,
                        OnBoarding::class.java
                    )?.let { return it }
                }
            } catch (e: Exception) {
                TmoLog.e(e)
            }
        }
        return OnBoarding()
    }

    fun saveFlowsForUser(onBoarding: OnBoarding?, tmoid: String?) {
        if (tmoid != null && onBoarding != null) {
            val flowsJson = AppInstances.sharedGsonInstance.toJson(onBoarding)
            putString("flows_prefix_" + tmoid, flowsJson)
        }
    }
}
