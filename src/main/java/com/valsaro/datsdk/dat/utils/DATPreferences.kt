package com.valsaro.datsdk.dat.utils

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.valsaro.commonssdk.prefs.ASDKEnvClientPrefs
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.dat.model.SimpleDAT
import com.valsaro.datsdk.utils.DATPrefs

@Keep
class DATPreferences private constructor(private val prefix: String, prefsName: String) : ASDKEnvClientPrefs(prefix, prefsName) {
    @Keep
    companion object {

        const val DAT_PREFERENCES_NAME = "com.valsaro.datsdk.dat_ASDK_DAT_Prefs"
        const val PREFS_RSA_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_rsa"
        const val PREFS_DH_DEVICE_PUBLIC_KEY = "com.valsaro.datsdk_device_pub_key_dh"
        const val PREFS_L_DAT_TOKEN = "com.valsaro.datsdk_l_dat_token"
        private const val PREFS_SERVER_PUBLIC_KEY = "com.valsaro.datsdk_server_pub_key"
        private const val PREFS_AKA_CARRIER_TOKEN = "com.valsaro.datsdk_aka_carrier_token"
        private const val PREFS_AKA_CARRIER_TOKEN_INFO_LIST = "com.valsaro.datsdk_aka_carrier_token_info_list"
        private const val PREFS_ENRICHED_DAT_TOKEN = "com.valsaro.datsdk_EnrichedToken"
        private const val PREFS_AKA_DAT_TOKEN = "com.valsaro.datsdk_aka_dat_token"

        private const val KEY_FORMAT = "%s-%s"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var datPrefs: DATPreferences? = null


        @Keep
        fun getInstance(environment : String, clientId : String,
                        prefsName : String = DAT_PREFERENCES_NAME): DATPreferences {


            // The prefix joins environment and client id, e.g. "prod" and "abc" give "prod-abc";
            // it scopes every stored key.
            val prefix = String.format(KEY_FORMAT, environment, clientId)
            // Fast path without locking; the single cached instance is reused only while the
            // prefix matches.
            datPrefs?.apply {
                if (this.prefix == prefix) return this
            }
            // Double-checked under the lock so two threads asking for the same prefix build only
            // one instance. A different prefix replaces the cached instance rather than adding
            // another.
            return synchronized(this) {
                datPrefs?.apply {
                    if (this.prefix == prefix) return this
                }
                DATPreferences(prefix, prefsName).also {
                    datPrefs = it
                }
            }
        }
    }


    /**
     * Returns the stored DAT for this key, or one migrated from the old preferences when nothing
     * is stored here.
     */
    private fun getDATByType(datTypeStr : String) : SimpleDAT? {
        val readVal = readString(datTypeStr)

        val dat = if (readVal != null) {
            JsonUtils.gson.fromJson(readVal, SimpleDAT::class.java)
        } else {
            null
        }

        // Fall back to the old preferences when nothing usable is stored here
        return dat ?: migrateAndGetOldPrefs(datTypeStr)
    }

    private fun migrateAndGetOldPrefs(datTypeStr : String): SimpleDAT? {
        val fieldToRead = when(datTypeStr) {
            "com.valsaro.datsdk_aka_dat_token" -> {
                // The client id is taken as the text after the last "-" in the prefix, so a client
                // id that itself contains "-" yields only its final segment.
                val clientId = (prefix.split("-").lastOrNull())
                DATPrefs.getAKADatTokenKey(clientId?:"")
            }
            "com.valsaro.datsdk_l_dat_token" -> {
                "com.valsaro.datsdk_dat_token"
            }
            "com.valsaro.datsdk_EnrichedToken" -> {
                PREFS_ENRICHED_DAT_TOKEN
            }
            else -> {
                // Only the AKA, L and enriched DAT keys have old-preference counterparts; any
                // other key yields null.
                return null
            }
        }
        val oldPrefs = DATPrefs.instance
        val datStr = oldPrefs.readString(fieldToRead)
        // Parsing or saving failures during migration are swallowed and reported as no DAT.
        return try {
            if (datStr != null) {
                // Saving re-files the token under the key of its own parsed DAT type, which may
                // differ from the key being looked up.
                saveDAT(datStr)
            } else {
                null
            }

        } catch (e : Exception) {
            null
        }

    }


    val LDAT : SimpleDAT?
    get() {
        return getDATByType(PREFS_L_DAT_TOKEN)
    }

    val EDAT : SimpleDAT?
        get() {
            return getDATByType(PREFS_ENRICHED_DAT_TOKEN)
        }

    val AKADAT : SimpleDAT?
        get() {
            return getDATByType(PREFS_AKA_DAT_TOKEN)
        }
    /**
     * Method removes all the DAT tokens, both AKA and 2MSISDN.
     */
    internal fun clearAllDats() {
        // Only the three DAT entries are removed; keys, carrier token and its info list stay
        // stored.
        removeAKADAT()
        removeLDAT()
        removeEDAT()
    }

    /**
     * Method to save server public key that was created while performing key exchange process.
     * @param token server publicKey string.
     * @return true if server publicKey properly saved.
     */
    internal fun saveServerPublicKey(token: String): Boolean {
        return writeString(PREFS_SERVER_PUBLIC_KEY, token)
    }

    internal val serverPublicKey: String?
        get() = readString(PREFS_SERVER_PUBLIC_KEY)

    internal fun removeServerPublicKey() {
        remove(PREFS_SERVER_PUBLIC_KEY)
    }

    /**
     * Method to save AKA carrier token that was received from AKA response message.
     * @param token carrier token string.
     * @return true if carrier token successfully saved.
     */
    internal fun saveCarrierToken(token: String): Boolean {
        return writeString(PREFS_AKA_CARRIER_TOKEN, token)
    }

    internal val carrierToken: String?
        get() = readString(PREFS_AKA_CARRIER_TOKEN)

    internal fun removeCarrierToken() {
        remove(PREFS_AKA_CARRIER_TOKEN)
    }

    /**
     * Method to save the AKA carrier token info list.
     * @param tokenInfo carrier token info  string.
     * @return true if carrier token info successfully saved.
     */
    internal fun saveCarrierTokenInfoList(tokenInfo: String): Boolean {
        return writeString(PREFS_AKA_CARRIER_TOKEN_INFO_LIST, tokenInfo)
    }

    internal val carrierTokenInfoListString: String?
        get() = readString(PREFS_AKA_CARRIER_TOKEN_INFO_LIST)

    internal fun removeCarrierTokenInfoList() {
        remove(PREFS_AKA_CARRIER_TOKEN_INFO_LIST)
    }

    /**
     * Method to save a DAT token string.
     * @param datStr DAT token string.
     * @return the saved SimpleDAT.
     */
    fun saveDAT(datStr: String): SimpleDAT {
        val jwt = JWT.createJWT(datStr)
        return saveJwt(jwt)
    }

    /**
     * Method to save a parsed DAT token under the key of its DAT type.
     * @param jwt parsed DAT token.
     * @return the saved SimpleDAT.
     */
    fun saveJwt(jwt: JWT) : SimpleDAT {
        val gson = JsonUtils.gson
        // Only the raw token string, its type and expiry are kept; other JWT claims are dropped.
        val datToSave = SimpleDAT(jwt.tokenStr, jwt.getDatType(), jwt.exp)
        when (jwt.getDatType()) {
            DATType.LDat -> gson.toJson(datToSave).apply {
                writeString(PREFS_L_DAT_TOKEN, this)
            }
            DATType.EDat -> gson.toJson(datToSave).apply {
                writeString(PREFS_ENRICHED_DAT_TOKEN, this)
            }
            DATType.AKADat -> gson.toJson(datToSave).apply {
                writeString(PREFS_AKA_DAT_TOKEN, this)
            }
            else -> { }
        }
        return datToSave
    }


    /**
     * Method to remove AKA DAT token from preferences.
     */
    internal fun removeAKADAT() {
        remove(PREFS_AKA_DAT_TOKEN)
    }

    internal fun removeLDAT() {
        remove(PREFS_L_DAT_TOKEN)
    }

    internal fun removeEDAT() {
        remove(PREFS_ENRICHED_DAT_TOKEN)
    }
    /**
     * Return a DATType equivalent to the DAT token contained here.
     */
    internal fun getDATType(datStr: String): DATType {
        return JWT.createJWT(datStr).getDatType()
    }
}
