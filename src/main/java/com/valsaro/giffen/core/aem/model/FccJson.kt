/*
 * Serializable node with an optional content list and node type; absent fields decode as null.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class FccJson(
    val content: List<Content>? = null,
    val nodeType: String? = null
)
