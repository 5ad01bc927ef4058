/*
 * Serializable node holding a type, a string value and nested data; each field is null when
 * missing.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class ContentData (
    val nodeType: String? = null,
    val value: String? = null,
    val data: FccData? = null
)
