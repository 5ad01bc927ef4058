/*
 * Converts message options to and from the JSON used in stored welcome messages, and builds the
 * multi-process preferences that hold them. The parse and serialize helpers share the "action.*"
 * keys, so a serialized list parses back into equal options.
 */
package com.evdedex.messaging.wm

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.model.deserializeStyleFromJson
import com.evdedex.infra.model.serializeToJson
import com.evdedex.messaging.wm.core.MultiProcessStore
import com.evdedex.messaging.wm.impl.MultiProcessEditorHelperImpl
import com.evdedex.messaging.wm.impl.ValueReaderImpl
import com.evdedex.messaging.wm.impl.contentUriOf
import org.json.JSONArray
import org.json.JSONObject

/**
 * A missing metadata array becomes an empty array, and a missing style becomes null.
 */
private fun parseMessageOption(json: JSONObject) = MessageOption(
        json.optString("action.text"),
        json.optString("action.value"),
        json.optJSONArray("action.metadata") ?: JSONArray(),
        json.optJSONObject("action.style")?.deserializeStyleFromJson())

private fun serializeMessageOption(option: MessageOption) = JSONObject().apply {
    put("action.text", option.displayText)
    put("action.value", option.value)
    // With org.json, putting a null style leaves the key out, which parseMessageOption reads back
    // as null.
    put("action.style", option.style?.serializeToJson())
    put("action.metadata", option.metadata)
}

// Preferences backed by content provider calls so that values are shared between processes.
fun Context.getWelcomeMessagePreferences(): SharedPreferences {
    // The editor and the reader share this key-to-URI mapping, so writes and reads address the
    // same provider URIs.
    val contentUriGenerator = { key: String, type: String -> contentUriOf(key, type) }
    val multiProcessEditor = MultiProcessEditorHelperImpl(contentResolver, contentUriGenerator)
    val multiProcessValueReader = ValueReaderImpl(contentResolver, contentUriGenerator)
    // Each call builds a new store object.
    return MultiProcessStore(multiProcessEditor, multiProcessValueReader)
}

fun List<MessageOption>.serialize() = JSONArray().apply {
    // Keeps list order, so the options come back in the same sequence.
    map { option -> serializeMessageOption(option) }
            .forEach(::put)
}

/**
 * An empty array gives an empty list. getJSONObject throws if any element is not an object.
 */
fun JSONArray.toMessageOptions(): List<MessageOption> = 0.until(length())
        .asSequence()
        .map { index -> getJSONObject(index) }
        .map { parseMessageOption(it) }
        .toList()
