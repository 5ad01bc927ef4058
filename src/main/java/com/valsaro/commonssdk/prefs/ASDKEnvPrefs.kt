package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.RunTimeVariables

/**
 * Extend [ASDKEncryptedSharedPreferences] to support multiple environments.
 *
 * This is NOT a singleton.
 *
 * This will store the preferences in the Shared Preferences and provide encryption
 * if requested.
 *
 * Keys are prefixed with the current environment from [RunTimeVariables].
 *
 * @property fileName the file name to save the Shared Preferences to
 * @property forceEncrypted force the preferences to be encrypted
 */
@Keep
open class ASDKEnvPrefs(
    private val fileName: String,
    private val forceEncrypted: Boolean = false
) : ASDKEncryptedSharedPreferences(fileName, forceEncrypted) {

    // The getter always reads the environment from RunTimeVariables; the setter only stores the field.
    var environment: String = "PROD"
        get() = RunTimeVariables.getInstance().environment

    /**
     * [ASDKPrefs.contains]
     */
    override fun contains(key: String): Boolean {
        // Data stored under one environment seems to disappear after a switch and comes back when
        // the environment is switched back.
        return super.contains(environment + key)
    }

    /**
     * [ASDKPrefs.readBoolean]
     */
    override fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        return super.readBoolean(environment + key, defaultValue)
    }

    /**
     * [ASDKPrefs.readInt]
     */
    override fun readInt(key: String, defaultValue: Int): Int {
        return super.readInt(environment + key, defaultValue)
    }

    /**
     * [ASDKPrefs.readLong]
     */
    override fun readLong(key: String, defaultValue: Long): Long {
        return super.readLong(environment + key, defaultValue)
    }

    /**
     * [ASDKPrefs.readString]
     */
    override fun readString(key: String, defaultValue: String?): String? {
        return super.readString(environment + key, defaultValue)
    }

    /**
     * [ASDKPrefs.remove]
     */
    override fun remove(key: String) {
        // Clears only the current environment's copy of the key; other environments keep theirs.
        super.remove(environment + key)
    }

    /**
     * [ASDKPrefs.writeBoolean]
     */
    override fun writeBoolean(key: String, boolVal: Boolean): Boolean {
        return super.writeBoolean(environment + key, boolVal)
    }

    /**
     * [ASDKPrefs.writeInt]
     */
    override fun writeInt(key: String, intVal: Int): Boolean {
        return super.writeInt(environment + key, intVal)
    }

    /**
     * [ASDKPrefs.writeLong]
     */
    override fun writeLong(key: String, longVal: Long): Boolean {
        // For example, with environment "PROD" and key "time", the value is stored under
        // "PRODtime", with no separator between the two.
        return super.writeLong(environment + key, longVal)
    }

    /**
     * [ASDKPrefs.writeString]
     */
    override fun writeString(key: String, value: String): Boolean {
        return super.writeString(environment + key, value)
    }
}
