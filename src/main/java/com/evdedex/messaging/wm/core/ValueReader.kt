/*
 * Read side of the store; readValue takes a key and a fallback value.
 */
package com.evdedex.messaging.wm.core

interface ValueReader {
    fun containsValue(key: String): Boolean
    fun getAllValues(): MutableMap<String, Any?>
    fun <T : Any?> readValue(key: String, value: T): T
}
