package com.valsaro.pr.mytmobile.extensions

import android.os.Bundle

/**
 * Converts a **Bundle** to **Map<String, Any?>**
 */
fun Bundle.toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()
    keySet().forEach {
        // Values are read with the untyped getter, so every key is kept whatever its type.
        map[it] = get(it)
    }
    return map
}
