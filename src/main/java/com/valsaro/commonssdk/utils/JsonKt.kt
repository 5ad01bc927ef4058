package com.valsaro.commonssdk.utils

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import org.json.JSONObject

/** The value of the first of [keys] that holds text, else [default]. */
fun JSONObject.getStringOrEmpty(keys: Array<String>, default: String): String =
    keys.firstNotNullOfOrNull { key -> optString(key, "").takeIf { has(key) && it.isNotEmpty() } } ?: default

/**
 * The element as text: a string or other primitive gives its plain value, an object or array its
 * JSON, and JSON null an empty string.
 */
fun JsonElement.safeAsString(): String = when {
    this is JsonNull -> ""
    isJsonPrimitive -> asString
    else -> toString()
}
