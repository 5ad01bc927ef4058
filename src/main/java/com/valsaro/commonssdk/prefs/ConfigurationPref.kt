package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

/**
 * File ConfigurationPref.kt class is used as a Singleton to manage the Preferences that can be safely written
 * on the disk. This class manages the configurartion and can be used outside as there is no limitation
 * of access to this class.
 * 1. This is a Singleton Class and this is managed internally by the SDK with double checked locking methodology.
 * 2. There is no need of the programmer to prepare instance objects.
 */
@Keep
class ConfigurationPref private constructor() : ASDKEnvPrefs(PREF_CONFIG_NAME,false) {
    companion object {
        /**
         * Filled lazily by getInstance; the unlocked first read lets later calls skip the lock
         * once an instance exists.
         */
        private var confPrefs: ConfigurationPref? = null
        const val PREF_CONFIG_NAME = "asdk_configuration"

        @Keep
        @JvmStatic
        fun getInstance(): ConfigurationPref =
            confPrefs ?: synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one instance.
                confPrefs ?: ConfigurationPref().also {
                    confPrefs = it
                }
            }
    }
}
