/*
 * Serializable request carrying a page identifier, skill and language.
 */
package com.valsaro.coredata.repcallback.model.callnow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields have no defaults, so decoding fails if any is absent; pageId is read and
 * written under the key page_id.
 */
@Serializable
data class ContextStoreRequest(
    @SerialName("page_id")
    val pageId: String,
    val skill: String,
    val language: String
)
