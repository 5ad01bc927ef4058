/*
 * Pairs Meta with subfacts kept as raw JsonElement values keyed by string, so any JSON value shape
 * decodes untyped.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ClientDeviceFeature(
    val meta: Meta,
    val subfacts: Map<String, JsonElement>,
)
