/*
 * Keeps one lazily created preferences store for the forgot-password feature, named by a fixed
 * constant and reached through getInstance.
 */
package com.valsaro.forgotpassword.utils

import com.valsaro.commonssdk.prefs.ASDKEnvPrefs

/**
 * Use this class to store and retrieve preferences
 */
class ForgotPasswordPrefs private constructor() : ASDKEnvPrefs(FORGOT_PW_PREFERENCES_NAME) {

    companion object {
        private var instance: ForgotPasswordPrefs? = null
        const val CLEAR_CACHE = "clearcache"
        const val FORGOT_PW_PREFERENCES_NAME =
            "com.valsaro.forgotPasswordSdk"

        @JvmStatic
        fun getInstance(): ForgotPasswordPrefs {
            // The second null check inside the lock stops two threads that both saw null from each
            // constructing an instance.
            return instance ?: synchronized(this) {
                return instance ?: ForgotPasswordPrefs().also { instance = it}
            }
        }
    }
}
