/*
 * Serializable payload that pairs Meta with subfacts kept as untyped JSON elements keyed by
 * string.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ClientAppPermission(
    val meta: Meta,
    val subfacts: Map<String, JsonElement>,
)
