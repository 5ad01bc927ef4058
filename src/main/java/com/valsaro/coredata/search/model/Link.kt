/*
 * Serializable label and url pair; both fields are required and have no defaults.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val label: String,
    val url: String
)
