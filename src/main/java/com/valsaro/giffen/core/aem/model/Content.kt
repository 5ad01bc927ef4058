/*
 * Serializable node whose data, type and value are all optional; each is null when absent from the
 * input.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val data: FccData? = null,
    val nodeType: String? = null,
    val value: String? = null,
)
