/*
 * Implements SharedPreferences by passing every typed getter, contains and getAll to a ValueReader
 * along with the caller's default, which ValueReaderImpl also uses to pick the stored type. edit()
 * builds a new MultiProcessEditor over a fresh ContentValues on each call, so separate editors
 * never share pending writes. Listener registration is accepted but does nothing, so no change
 * callbacks are delivered.
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues
import android.content.SharedPreferences

class MultiProcessStore(
    private val editorHelper: MultiProcessEditorHelper,
    private val valueReader: ValueReader
) : SharedPreferences {

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return valueReader.readValue(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return valueReader.readValue(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return valueReader.readValue(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return valueReader.readValue(key, defValue)
    }

    /**
     * Sets have no type of their own here; in ValueReaderImpl a non-null default set reads back
     * the JSON array string that MultiProcessEditor wrote.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return valueReader.readValue(key, defValues)
    }

    override fun edit(): SharedPreferences.Editor {
        return MultiProcessEditor(ContentValues(), editorHelper)
    }

    override fun contains(key: String): Boolean {
        return valueReader.containsValue(key)
    }

    override fun getAll(): MutableMap<String, *> {
        return valueReader.getAllValues()
    }

    override fun getString(key:String, defValue:String?):String? {
        return valueReader.readValue(key, defValue)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) = Unit

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) = Unit
}
