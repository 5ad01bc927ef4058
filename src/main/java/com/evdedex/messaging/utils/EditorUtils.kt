package com.evdedex.messaging.utils

import android.content.ContentValues
import android.content.SharedPreferences

/**
 * Write the content of a [ContentValues] in a [SharedPreferences.Editor].
 */
fun SharedPreferences.Editor.write(contentValues: ContentValues): SharedPreferences.Editor {
    for ((key, value) in contentValues.valueSet()) {
        // A null value removes the key rather than storing null.
        write(key, value)
    }

    return this
}

/**
 * Write the [value] inside a [SharedPreferences.Editor] according to its type.
 */
fun SharedPreferences.Editor.write(key: String, value: Any?): SharedPreferences.Editor {
    when (value) {
        null -> remove(key)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        is Set<*> -> putStringSet(key, value.map { it.toString() }.toSet())
        else -> throw UnsupportedOperationException()
    }

    return this
}
