/*
 * Converts QuickReplyStyle to and from org.json objects using CSS-like keys, with helpers that
 * skip null values.
 */
package com.evdedex.infra.model

import org.json.JSONObject

/**
 * Leaves the object unchanged when value is null, so the key is absent rather than stored as JSON
 * null; returns the receiver for chaining.
 */
fun JSONObject.putOptionalInt(key: String, value: Int?): JSONObject {
    return if (value != null) {
        put(key, value)
    } else {
        this
    }
}

fun JSONObject.putOptionalString(key: String, value: String?): JSONObject {
    return if (value != null) {
        put(key, value)
    } else {
        this
    }
}

/**
 * Missing boolean keys become false and missing string keys become "" through optString. A
 * border-radius that is absent or negative defaults to -1, which takeIf turns into null; 0 is
 * kept.
 */
fun JSONObject.deserializeStyleFromJson(): QuickReplyStyle {
    return QuickReplyStyle(
            optBoolean("bold", false),
            optBoolean("italic", false),
            optString("color"),
            optString("border-color"),
            optInt("border-radius", -1).takeIf { it >= 0 },
            optString("background-color")
    )
}

/**
 * Empty or null colors are omitted rather than written as "", so they read back as "" through
 * optString; bold and italic are always written.
 */
fun QuickReplyStyle.serializeToJson(): JSONObject {
    return JSONObject()
            .put("bold", bold)
            .put("italic", italic)
            .putOptionalString("color", textColor?.takeIf { it.isNotEmpty() })
            .putOptionalString("background-color", backgroundColor?.takeIf { it.isNotEmpty() })
            .putOptionalString("border-color", borderColor?.takeIf { it.isNotEmpty() })
            .putOptionalInt("border-radius", borderRadius)
}
