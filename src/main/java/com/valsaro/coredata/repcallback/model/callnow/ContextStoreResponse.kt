package com.valsaro.coredata.repcallback.model.callnow

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Response model for Context Store API.
 *
 * The API response has a 'response' wrapper object that contains the actual content.
 */
@Serializable
data class ContextStoreResponse(
    val response: JsonObject? = null
)
