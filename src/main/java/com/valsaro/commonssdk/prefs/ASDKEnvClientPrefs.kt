package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

/**
 * Extend [ASDKEncryptedSharedPreferences] to support multiple environments.
 *
 * This is NOT a singleton.
 *
 * This will store the preferences in the Shared Preferences and provide encryption
 * if requested.
 *
 * Since there is no way to update the environment string, we must create a new
 * class instance on each environment update.
 *
 * @property environmentClientPrefix the prefix added to every key
 * @property fileName the file name to save the Shared Preferences to
 */
@Keep
open class ASDKEnvClientPrefs(
    private val environmentClientPrefix: String,
    fileName: String,
    forceEncryption: Boolean = false
) : ASDKEncryptedSharedPreferences(fileName, forceEncryption) {

    /**
     * [ASDKPrefs.contains]
     */
    override fun contains(key: String): Boolean {
        // Every key is namespaced with the prefix, so two instances with different prefixes on the
        // same file never see each other's values.
        return super.contains(environmentClientPrefix + key)
    }

    /**
     * [ASDKPrefs.readBoolean]
     */
    override fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        return super.readBoolean(environmentClientPrefix + key, defaultValue)
    }

    /**
     * [ASDKPrefs.readInt]
     */
    override fun readInt(key: String, defaultValue: Int): Int {
        return super.readInt(environmentClientPrefix + key, defaultValue)
    }

    /**
     * [ASDKPrefs.readLong]
     */
    override fun readLong(key: String, defaultValue: Long): Long {
        // Reads and writes must go through the same override; a key written by the base class
        // without the prefix is invisible here.
        return super.readLong(environmentClientPrefix + key, defaultValue)
    }

    /**
     * [ASDKPrefs.readString]
     */
    override fun readString(key: String, defaultValue: String?): String? {
        return super.readString(environmentClientPrefix + key, defaultValue)
    }

    /**
     * [ASDKPrefs.remove]
     */
    override fun remove(key: String) {
        // Removes only the prefixed entry; an unprefixed key of the same name stays.
        super.remove(environmentClientPrefix + key)
    }

    /**
     * [ASDKPrefs.writeBoolean]
     */
    override fun writeBoolean(key: String, boolVal: Boolean): Boolean {
        return super.writeBoolean(environmentClientPrefix + key, boolVal)
    }

    /**
     * [ASDKPrefs.writeInt]
     */
    override fun writeInt(key: String, intVal: Int): Boolean {
        return super.writeInt(environmentClientPrefix + key, intVal)
    }

    /**
     * [ASDKPrefs.writeLong]
     */
    override fun writeLong(key: String, longVal: Long): Boolean {
        // For example, prefix "dev_" and key "token" store under "dev_token".
        return super.writeLong(environmentClientPrefix + key, longVal)
    }

    /**
     * [ASDKPrefs.writeString]
     */
    override fun writeString(key: String, value: String): Boolean {
        return super.writeString(environmentClientPrefix + key, value)
    }
}
