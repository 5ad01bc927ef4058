/*
 * Provides one process-wide preferences store for the DAT SDK, built on ASDKEnvPrefs with the
 * fixed name DAT_PREFERENCES_NAME. The companion holds the key strings, the lazily created
 * singleton and helpers that build per-client AKA token keys. clearAllDats uses one of those
 * helpers with the current client id to drop stored DAT tokens. Callers reach the store through
 * instance, because the constructor is private.
 */
package com.valsaro.datsdk.utils

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs
import com.valsaro.datsdk.model.DatChangeModel

/**
 * Holds instance of the DAT SDK preferences.
 */
@Keep
class DATPrefs private constructor() : ASDKEnvPrefs(DAT_PREFERENCES_NAME) {
    /**
     * Because the store is a singleton, every observer of this LiveData shares the same instance.
     */
    val datChange = MutableLiveData<DatChangeModel>()

    companion object {
        // Stays null until instance is first read.
        private var datPrefs: DATPrefs? = null
        const val PREFERENCE_SUFFIX = "ASDK_FCM_HANDLER"
        const val DAT_PREFERENCES_NAME = "com.valsaro.datsdk_ASDK_DAT"
        const val APPID = "com.valsaro.datsdk_appid"
        const val APP_LANGUAGE = "com.valsaro.datsdk_applanguage"
        const val FCMID = "com.valsaro.datsdk_fcmid"
        private const val PREFS_AKA_DAT_TOKEN = "com.valsaro.datsdk_aka_dat_token"
        private const val PREFS_AKA_TOKEN = "com.valsaro.datsdk_aka_token"
        const val PREFS_AKA_TOKEN_INFO_LIST = "com.valsaro.datsdk_aka_token_info_list"
        const val PREFS_DAT_PK = "com.valsaro.datsdk_dat_pk"
        const val PREFS_DAT_TOKEN = "com.valsaro.datsdk_dat_token"
        const val PREFS_DAT_USE_HARDCODED_MSISDN = "com.valsaro.datsdk_use_hardcoded_msisdn"
        const val PREFS_DEVICE_ID = "com.valsaro.datsdk_device_id"
        const val PREFS_DH_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_dh"
        const val PREFS_ENRICHED_DAT_TOKEN = "com.valsaro.datsdk_EnrichedToken"
        const val PREFS_ENRICHED_TOKEN_WORKER_STARTED = "com.valsaro.datsdk_EnrichedToken.started"
        const val PREFS_MSISDN = "com.valsaro.datsdk_sim_msisdn"
        const val PREFS_RSA_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_rsa"
        const val PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk_server_pub_key"
        const val PREFS_SET_NETWORK_DETAILS = "com.valsaro.datsdk_setNetworkDetails"
        const val PREFS_SIM_STATE = "com.valsaro.datsdk_sim_state"
        // Joins the base key and the client id with a hyphen.
        private const val AKA_KEY_FORMAT = "%s-%s"


        /**
         * Lazily created shared instance.
         */
        @JvmStatic
        val instance: DATPrefs
            // Synchronized so that two threads racing on first access cannot each build a separate
            // instance; every later call returns the same object.
            @Synchronized get() {
                if (datPrefs == null) {
                    datPrefs = DATPrefs()
                }

                return datPrefs!!
            }

        @JvmStatic
        fun getAKADatTokenKey(clientId: String): String {
            // Gives each client its own key, e.g. clientId "abc" yields
            // "com.valsaro.datsdk_aka_dat_token-abc".
            return AKA_KEY_FORMAT.format(PREFS_AKA_DAT_TOKEN, clientId)
        }

        // Uses the same scheme as getAKADatTokenKey, so clientId "abc" yields
        // "com.valsaro.datsdk_aka_token-abc".
        @JvmStatic
        fun getAKATokenKey(clientId: String): String {
            return AKA_KEY_FORMAT.format(PREFS_AKA_TOKEN, clientId)
        }
    }
    /**
     * Removes only the current client's AKA DAT token plus the enriched and plain DAT tokens;
     * device keys, MSISDN and other stored values stay.
     */
    fun clearAllDats() {
        // The key is built from the client id at call time, so tokens saved under an earlier
        // client id remain.
        remove(getAKADatTokenKey(RunTimeVariables.instance.clientId))
        remove(PREFS_ENRICHED_DAT_TOKEN)
        remove(PREFS_DAT_TOKEN)
    }
}
