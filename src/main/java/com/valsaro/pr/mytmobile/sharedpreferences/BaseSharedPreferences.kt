/*
 * Base class for preference stores. A subclass supplies fileName, and every getter and putter goes
 * through preferencesSafe, which opens that file lazily (or the app's default preferences when
 * fileName is null) and keeps it. Writes go through one Editor that is created on first use and
 * reused for every later write. Each put applies asynchronously, while purge commits
 * synchronously. Absent keys come back as the DEFAULT_* values, so subclasses treat -1 or null as
 * never stored.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.TMobileApplication

abstract class BaseSharedPreferences {
    companion object {
        /**
         * These are returned when a key is absent; because the numeric defaults are -1, a stored
         * -1 reads the same as a missing key.
         */
        const val DEFAULT_BOOLEAN = false
        const val DEFAULT_FLOAT = -1.0f
        const val DEFAULT_INTEGER = -1
        val DEFAULT_STRING: String? = null
        const val DEFAULT_LONG = -1L
    }

    private var editor: SharedPreferences.Editor? = null
    private var preferences: SharedPreferences? = null

    /**
     * This reads the abstract fileName while the base constructor runs, before any subclass
     * initializer, which is why the leak warning is suppressed.
     */
    @Suppress("LeakingThis")
    private val tag = "<SharedPreferences> $fileName. %s."

    /**
     * The editor is created from preferencesSafe on first access and kept, so every put, remove
     * and purge shares one Editor.
     */
    val editorSafe: SharedPreferences.Editor?
        get() {
            if (editor == null) {
                editor = preferencesSafe.edit()
            }
            return editor
        }

    // Uses the named preferences file, or the default preferences when no file name is given
    val preferencesSafe: SharedPreferences
        get() {
            if (preferences == null) {
                preferences = fileName?.let {
                    TMobileApplication.tmoapp.getSharedPreferences(it, Context.MODE_PRIVATE)
                } ?: run {
                    PreferenceManager.getDefaultSharedPreferences(TMobileApplication.tmoapp)
                }
            }
            // The assertion holds because the branch above has just assigned the field whenever it
            // was null.
            return preferences!!
        }

    abstract val fileName: String?

    operator fun contains(key: String?): Boolean = if (Verify.isEmpty(key)) false else preferencesSafe.contains(key)

    /**
     * Each getter returns defaultValue when the key is absent; for example, getInt("x") on a fresh
     * file returns -1.
     */
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = DEFAULT_BOOLEAN): Boolean =
        preferencesSafe.getBoolean(key, defaultValue).also { keyValue ->
            log("getBoolean ('key': $key, 'return value': $keyValue)")
        }

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = DEFAULT_FLOAT): Float =
        preferencesSafe.getFloat(key, defaultValue).also { keyValue ->
            log("getFloat ('key': $key, 'return value': $keyValue)")
        }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = DEFAULT_INTEGER): Int =
        preferencesSafe.getInt(key, defaultValue).also { keyValue ->
            log("getInt ('key': $key, 'return value': $keyValue)")
        }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = DEFAULT_LONG): Long =
        preferencesSafe.getLong(key, defaultValue).also { keyValue ->
            log("getLong ('key': $key, 'return value': $keyValue)")
        }

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = DEFAULT_STRING): String? =
        preferencesSafe.getString(key, defaultValue).also { keyValue ->
            log("getString ('key': $key, 'return value': $keyValue)")
        }

    /**
     * Clears every key in this file and commits synchronously, so a read made right after sees the
     * empty store.
     */
    fun purge() {
        log("Clearing all stored data.")
        editorSafe?.clear()?.commit()
    }

    fun putBoolean(key: String, value: Boolean) {
        log("putBoolean ('key': $key, 'value': $value)")
        editorSafe?.putBoolean(key, value)?.apply()
    }

    fun putFloat(key: String, value: Float) {
        log("putFloat ('key': $key, 'value': $value)")
        editorSafe?.putFloat(key, value)?.apply()
    }

    fun putInt(key: String, value: Int) {
        log("putInt ('key': $key, 'value': $value)")
        editorSafe?.putInt(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        log("putLong ('key': $key, 'value': $value)")
        editorSafe?.putLong(key, value)?.apply()
    }

    fun putString(key: String, value: String?) {
        log("putString ('key': $key, 'value': $value)")
        editorSafe?.putString(key, value)?.apply()
    }

    /**
     * Null or empty keys are ignored rather than passed to the editor.
     */
    fun remove(key: String?) {
        if (!Verify.isEmpty(key)) {
            editorSafe?.remove(key)?.apply()
        }
    }

    /**
     * Receives the message that each getter and putter builds; the body is empty, so nothing is
     * written anywhere.
     */
    @Suppress("UNUSED_PARAMETER")
    fun log(operation: String) {
    }
}
