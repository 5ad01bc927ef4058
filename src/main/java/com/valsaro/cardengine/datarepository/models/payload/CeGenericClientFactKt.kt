/*
 * Recursively converts untyped Map and List trees into kotlinx JSON elements, with the two
 * functions calling each other for nested maps and lists. Nulls become JsonNull, enums become
 * their toString text, and booleans, numbers and strings become primitives; any other type throws
 * CePayloadException.
 */
@file:JvmName("CeGenericClientFactKt")

package com.valsaro.cardengine.datarepository.models.payload

import com.valsaro.cardengine.datarepository.models.payload.exception.CePayloadException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Each key is cast to String, so a non-String key fails with ClassCastException instead of
 * CePayloadException.
 */
fun Map<*, *>.toJsonElement(): JsonElement {
    // Values that are already JsonObject pass through unchanged. For example, mapOf("a" to
    // listOf(1, null)) becomes {"a":[1,null]}.
    val jsonMap = this.map { (k, v) ->
        k as String to when (v) {
            is JsonObject -> v
            null -> JsonNull
            is Boolean -> JsonPrimitive(v)
            is Enum<*> -> JsonPrimitive(v.toString())
            is List<*> -> v.toJsonElement()
            is Map<*, *> -> v.toJsonElement()
            is Number -> JsonPrimitive(v)
            is String -> JsonPrimitive(v)
            else -> throw CePayloadException("Unknown type: $v")
        }
    }.toMap()
    return JsonObject(jsonMap)
}

@Throws(CePayloadException::class)
fun List<*>.toJsonElement(): JsonElement {
    val jsonList = this.map { item ->
        when (item) {
            null -> JsonNull
            is Boolean -> JsonPrimitive(item)
            is Enum<*> -> JsonPrimitive(item.toString())
            is List<*> -> item.toJsonElement()
            is Map<*, *> -> item.toJsonElement()
            is Number -> JsonPrimitive(item)
            is String -> JsonPrimitive(item)
            else -> throw CePayloadException("Unknown type: $item")
        }
    }.toList()
    // The resulting JsonArray keeps the input list's element order.
    return JsonArray(jsonList)
}
