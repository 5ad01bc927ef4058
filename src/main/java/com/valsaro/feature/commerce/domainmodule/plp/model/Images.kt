/*
 * Serializable image entry with nullable type, URL and code strings, none of them defaulted.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val imgtype: String?,
    val url: String?,
    val imgcode: String?
)
