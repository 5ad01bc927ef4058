/*
 * Keeps per-user onboarding records in the onboarding preferences file. It stores first and last
 * login times and seen-flow times as longs, keyed by a prefix or flow name joined to the user id,
 * plus onboarding JSON parsed with Gson. NOT_INITIALIZED (-1) is what the long getters return when
 * a key is absent.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.google.gson.Gson
import com.valsaro.cardengine.coredata.onboarding.Onboarding
import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnboardingPreferences(private val loginManager: LoginManager): BaseSharedPreferences() {

    override val fileName = PreferenceFileName.ONBOARDING

    fun saveLoginTimeForUser(tmoid: String?) {
        val currentTime = System.currentTimeMillis()

        // The first login time is written only once per id; later logins update only the last
        // login time, both with the same timestamp.
        if (tmoid != null && getFirstLoginTimeForUser(tmoid) == NOT_INITIALIZED) {
            setFirstLoginTimeForUser(currentTime, tmoid)
        }

        setLastLoginTimeForUser(currentTime, tmoid)
    }

    fun setLastLoginTimeForUser(aTime: Long, tmoid: String?) {
        putLong("${LAST_LOGIN_PREFIX}$tmoid", aTime)
    }

    fun getLastLoginTimeForUser(tmoid: String) =
        getLong("${LAST_LOGIN_PREFIX}${tmoid}", NOT_INITIALIZED)

    fun setFirstLoginTimeForUser(aTime: Long, tmoid: String?) {
        tmoid?.let {
            putLong("${FIRST_LOGIN_PREFIX}$it", aTime)
        }
    }

    fun getFirstLoginTimeForUser(tmoid: String) =
        getLong("${FIRST_LOGIN_PREFIX}${tmoid}", NOT_INITIALIZED)

    fun getOnboardingData(tmoid: String?): Onboarding =
        tmoid?.let { uid ->
            getString(FLOWS_PREFIX + uid)?.let {
                try {
                    // A missing id, missing stored text or parse failure all end in a fresh
                    // Onboarding from the elvis fallback; a parse error is logged first.
                    gson.fromJson(it, Onboarding::class.java)
                } catch (e: Exception) {
                    TmoLog.e(e)
                    null
                }
            }
        } ?: Onboarding()

    fun saveUserHasSeenFlow(tmoid: String?, flowName: String?) {
        if (tmoid != null && flowName != null) {
            // The key is the id and flow name joined without a separator, so u1 and intro give
            // u1intro; userHasSeenFlow reads this time back.
            putLong(tmoid + flowName, System.currentTimeMillis())
        }
    }

    fun userHasSeenFlow(tmoid: String, flowName: String): Long =
        getLong(tmoid + flowName, NOT_INITIALIZED)

    companion object: KoinComponent {
        const val NOT_INITIALIZED: Long = -1

        private const val LAST_LOGIN_PREFIX = "last_login_prefix_"
        private const val FIRST_LOGIN_PREFIX = "first_login_prefix_"
        private const val FLOWS_PREFIX = "flows_prefix_"

        // Lazy Koin injection shared by all instances through the companion.
        internal val gson: Gson by inject()
    }
}
