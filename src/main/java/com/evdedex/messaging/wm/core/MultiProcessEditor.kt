/*
 * Collects pending preference writes in a ContentValues and hands the whole batch to a
 * MultiProcessEditorHelper on commit or apply. Each put writes into that shared ContentValues and
 * returns the same editor for chaining; string sets are first turned into a JSON array string.
 * clear and remove skip the batch and go to the helper at once, so they take effect before any
 * pending puts are written.
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues
import android.content.SharedPreferences
import org.json.JSONArray

class MultiProcessEditor(
    private val contentValues: ContentValues,
    private val editorHelper: MultiProcessEditorHelper
) : SharedPreferences.Editor {

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        // A null set is stored as "[]", the same as an empty set; {"a","b"} becomes a string such
        // as ["a","b"], in the set's iteration order.
        val jsonArray = JSONArray()
        values?.forEach { jsonArray.put(it) }
        contentValues.put(key, jsonArray.toString())
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun commit(): Boolean {
        return editorHelper.commit(contentValues)
    }

    override fun apply() {
        editorHelper.apply(contentValues)
    }

    override fun clear(): SharedPreferences.Editor {
        editorHelper.clear()
        return this
    }

    override fun remove(key: String): SharedPreferences.Editor {
        editorHelper.remove(key)
        return this
    }
}
