/*
 * Builds a JsonObject whose values are the map's strings as JSON primitives.
 */
package com.valsaro.pr.mytmobile.extensions

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun Map<String, String>.toJsonObject(): JsonObject {
    return JsonObject(mapValues { entry -> JsonPrimitive(entry.value) })
}
