package com.valsaro.commonssdk.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

/**
 * File ASDKPrefs.kt class is used to manage the Preferences that can be safely written
 * on the disk. This can be used globally for the SDK classes.
 * 1. write(String, ByteArray) Write the data to the preferences in byte array format
 * 2. read(String) Reads the data from the preferences in byte array format
 * 3. writeString(String, String) Write the data to the preference in String format
 * 4. readString(String) Reads the data from the preference in String format
 * 5. remove(String...) removes the data from the preferences for every argument in the provided
 * array of string arguments
 */
@Keep
open class ASDKPrefs constructor(private val prefFileName: String) {
    /**
     * The preferences are opened once, in the constructor, from the context held by
     * AsdkContextProvider, so that context must be set before any instance is built.
     */
    var sharedPreferences: SharedPreferences
    open lateinit var editor: SharedPreferences.Editor

    init {
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        sharedPreferences = AsdkContextProvider.getContext()
            .getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        // One editor is kept and reused by every write, remove and clear, so edits from different
        // callers share it and each commit applies whatever the editor holds at that moment.
        sharedPreferences?.let { editor = it.edit() }
    }

    /**
     * Reads the byte array data from the preference file
     */
    open fun read(key: String): ByteArray? =
        sharedPreferences.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    /**
     * Reads the string value data from the preference file.
     *
     * @param [key] The key against which the value is to be retrieved
     * @param [defaultString] Default value to be returned if value not found corresponding to the
     * key
     * @return [String] corresponding to the key from shared preferences
     */
    open fun readString(key: String, defaultString: String? = null): String? =
        sharedPreferences.getString(key, defaultString)

    /**
     * Reads the integer value from the preference file corresponding to the key
     *
     * @param [key] The key against which the value is to be retrieved
     * @param [defaultInt] Default value to be returned if value not found corresponding to the key
     * @return [Int] value against the key from shared preferences
     */
    open fun readInt(key: String, defaultInt: Int = Int.MIN_VALUE) =
        sharedPreferences.getInt(key, defaultInt)

    /**
     * Reads the long value from the preference file corresponding to the key
     *
     * @param [key] The key against which the value is to be retrieved
     * @param [defaultLong] Default value to be returned if value not found corresponding to the
     * key
     * @return [Long] value against the key from shared preferences
     */
    open fun readLong(key: String, defaultLong: Long = Long.MIN_VALUE) =
        sharedPreferences.getLong(key, defaultLong)

    /**
     * Reads the float value from the preference file corresponding to the key
     *
     * @param [key] The key against which the value is to be retrieved
     * @param [defaultFloat] Default value to be returned if value not found corresponding to the
     * key
     * @return [Float] value against the key from shared preferences
     */
    open fun readFloat(key: String, defaultFloat: Float = Float.MIN_VALUE) =
        sharedPreferences.getFloat(key, defaultFloat)

    /**
     * Reads the boolean value from the preference file corresponding to the key
     *
     * @param [key] The key against which the value is to be retrieved
     * @param [defaultBool] Default value to be returned if value not found corresponding to the
     * key
     * @return [Boolean] value against the key from shared preferences
     */
    open fun readBoolean(key: String, defaultBool: Boolean = false) =
        sharedPreferences.getBoolean(key, defaultBool)

    /**
     * Remove the value corresponding to the key form the shared preferences
     *
     * @param [keyToDelete] Vararg string value that are keys which will be removed from the shared preferences
     * @return [Unit]
     */
    open fun remove(vararg keyToDelete: String) {
        // All keys are staged first and written with a single commit, so an empty call still
        // commits and removes nothing.
        keyToDelete.forEach {
            editor.remove(it)
        }
        editor.commit()
    }

    /**
     * Clear all data from the shared preference file
     *
     * @return [Unit]
     */
    open fun clear() {
        // Clear is applied before any puts staged on the same commit, so values written together
        // with it survive.
        editor.clear()
        editor.commit()
    }

    /**
     * Writes the byte array data to the preference file.
     */
    open fun write(key: String, dataToWrite: ByteArray) =
        editor.putString(key, Base64.encodeToString(dataToWrite, Base64.NO_WRAP)).commit()

    /**
     * Writes the string data to the preference file.
     */
    open fun writeString(key: String, stringToWrite: String) = editor.putString(key, stringToWrite).commit()

    /**
     * Write int value to the shared preference file
     *
     * @param [intVal] Integer value
     * @return [Boolean]
     */
    open fun writeInt(key: String, intVal: Int) = editor.putInt(key, intVal).commit()

    /**
     * Write long value to the shared preference file
     *
     * @param [longVal] long value
     * @return [Boolean]
     */
    open fun writeLong(key: String, longVal: Long) = editor.putLong(key, longVal).commit()

    /**
     * Write float value to the shared preference file
     *
     * @param [floatVal] float value
     * @return [Boolean]
     */
    open fun writeFloat(key: String, floatVal: Float) = editor.putFloat(key, floatVal).commit()

    /**
     * Write boolean value to the shared preference file
     *
     * @param [boolVal] Boolean value
     * @return [Boolean]
     */
    open fun writeBoolean(key: String, boolVal: Boolean) = editor.putBoolean(key, boolVal).commit()

    /**
     * Check if the key is present in the shared preferences
     *
     * @return [Boolean] if key exists
     */
    open fun contains(key: String): Boolean = sharedPreferences.contains(key)


    /**
     * Returns all the keys stored in the shared preferences
     *
     * @return [Set] of keys
     */
    open fun keys(): Set<Any> = sharedPreferences.all.keys


    /**
     * Does nothing in this build.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    open fun dump() {}

    /**
     * Returns an empty string in this build.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    open fun dumpAsString(): String = ""

}
