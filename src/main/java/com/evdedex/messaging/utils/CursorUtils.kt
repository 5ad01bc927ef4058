package com.evdedex.messaging.utils

import android.database.Cursor

/**
 * Read the first value of the cursor using a custom value provider. The value is null when the cursor is empty.
 */
inline fun <T> Cursor.readValue(valueProvider: Cursor.() -> T): T? {
    // use closes the cursor after reading, so it cannot be read again afterwards.
    return use {
        // Only the first row is read; a null from valueProvider is indistinguishable from an empty
        // cursor.
        if (moveToFirst()) valueProvider() else null
    }
}

/**
 * Apply [block] to this cursor.
 * When the cursor or the result of [block] is null, [defaultValue] is returned
 */
fun <T> Cursor?.getOrDefault(defaultValue: T, block: Cursor.() -> T?): T {
    // A block returning null also falls back to defaultValue, not only a null cursor.
    return this?.block() ?: defaultValue
}

/**
 * Read the column of index [index] of the first row as a String.
 * When the cursor is empty, [defaultValue] is returned
 */
fun Cursor.readString(index: Int = 0, defaultValue: String): String {
    // A null string in the column is replaced by defaultValue, same as an empty cursor.
    return readValue { getString(index) } ?: defaultValue
}

/**
 * Read the column of index [index] of the first row as a Float.
 * When the cursor is empty, [defaultValue] is returned
 */
fun Cursor.readFloat(index: Int = 0, defaultValue: Float): Float {
    return readValue { getFloat(index) } ?: defaultValue
}

/**
 * Read the column of index [index] of the first row as a Boolean.
 * When the cursor is empty, [defaultValue] is returned
 */
fun Cursor.readBoolean(index: Int = 0, defaultValue: Boolean): Boolean {
    // Any positive stored value counts as true; zero and negatives are false.
    return readValue { getInt(index) > 0 } ?: defaultValue
}

/**
 * Read the column of index [index] of the first row as an Int.
 * When the cursor is empty, [defaultValue] is returned
 */
fun Cursor.readInt(index: Int = 0, defaultValue: Int): Int {
    return readValue { getInt(index) } ?: defaultValue
}

/**
 * Read the column of index [index] of the first row as a Long.
 * When the cursor is empty, [defaultValue] is returned
 */
fun Cursor.readLong(index: Int = 0, defaultValue: Long): Long {
    return readValue { getLong(index) } ?: defaultValue
}
