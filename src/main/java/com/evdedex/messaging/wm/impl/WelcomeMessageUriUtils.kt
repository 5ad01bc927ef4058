package com.evdedex.messaging.wm.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.MatrixCursor
import android.net.Uri
import com.evdedex.messaging.wm.core.exceptions.throwTypeError
import com.evdedex.messaging.wm.core.exceptions.throwTypeErrorOf

/**
 * Path segment used when no particular key is addressed.
 */
const val COMMON_KEY = "key"

/**
 * Equals the "type" branch of getValueAsCursor, which returns every value.
 */
const val COMMON_TYPE = "type"

const val AUTHORITY_PREFIX = "com.evdedex.wm."

private fun Context.getWelcomeMessageProviderAuthority(): String {
    // The authority is per app. Package com.example.app gives "com.evdedex.wm.com.example.app".
    return "$AUTHORITY_PREFIX$packageName"
}

private fun Context.getWelcomeMessageProviderUri(): Uri {
    return Uri.parse("content://${getWelcomeMessageProviderAuthority()}")
}

internal fun Context.contentUriOf(key: String, type: String): Uri {
    return getWelcomeMessageProviderUri()
        .buildUpon()
        .appendPath(key)
        .appendPath(type)
        .build()
}

internal fun SharedPreferences.getValueAsCursor(
    key: String,
    type: String
): MatrixCursor {
    // One column named after the key, holding a single row.
    val matrixCursor = MatrixCursor(arrayOf(key))
    val currentRow = matrixCursor.newRow()
    // Type names must match receiveInternalType. A missing number reads as -1 and a missing
    // boolean as false. Unknown types throw.
    when (type) {
        "type" -> currentRow.add(key, all)
        "string" -> currentRow.add(key, getString(key, "") ?: "")
        "integer" -> currentRow.add(key, getInt(key, -1))
        "long" -> currentRow.add(key, getLong(key, -1L))
        "boolean" -> currentRow.add(key, getBoolean(key, false))
        "float" -> currentRow.add(key, getFloat(key, -1f))
        else -> throwTypeError("Unsupported type: $type")
    }
    return matrixCursor
}

internal val Context.welcomeMessageMimeType: String
    get() {
        // Item MIME type built from the per-app authority.
        return "vnd.android.cursor.item/vnd.${getWelcomeMessageProviderAuthority()}.item"
    }

// Matches content URIs of the form <authority>/<key>/<type>
internal val Context.welcomeMessageUriMatcher: UriMatcher
    get() {
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(getWelcomeMessageProviderAuthority(), "*/*", 65536)
        return uriMatcher
    }

/**
 * [T]: Return type of @param {block}:
 *
 *      return null - if uri is not found or if you do not want to provide result
 *
 * @param {matcher}: Uri matcher
 */
internal inline fun <T> Uri.onMatched(
    matcher: UriMatcher,
    crossinline block: (Uri) -> T?
): T? {
    // Calls block only on a match and returns null otherwise.
    return takeIf { matcher.match(it) == 65536 }?.let(block)
}

/**
 * [T]: Return type of @param {block}:
 *
 *      return null - if uri is not found or if you do not want to provide result
 *
 * @param {matcher}: Uri matcher
 */
internal inline fun <T> Uri.onPathMatched(
    matcher: UriMatcher,
    crossinline block: (String, String) -> T?
): T? {
    return takeIf { matcher.match(it) == 65536 }?.run {
        // Because the match guarantees two segments, first is the key and last is the type.
        block(pathSegments.first(), pathSegments.last())
    }
}

/**
 * These names must match getValueAsCursor. A set is stored as a JSON array string, so it is read
 * as a string. Null throws UnsupportedTypeException.
 */
fun <T : Any?> receiveInternalType(value: T): String {
    return when (value) {
        is String -> "string"
        is Int -> "integer"
        is Long -> "long"
        is Boolean -> "boolean"
        is Float -> "float"
        is Set<*> -> "string"
        else -> throwTypeErrorOf(value)
    }
}
