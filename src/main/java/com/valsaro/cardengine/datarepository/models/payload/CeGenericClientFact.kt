package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A generic facts payload carrying its subfacts in their own JSON schema.
 */
@Serializable
data class CeGenericClientFact(
    val meta: Meta,
    val subfacts: JsonElement
)
