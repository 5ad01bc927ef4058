/*
 * Serializable details content in html, markdown, FccJson-list or plaintext form; every field
 * defaults to null.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class AffordableConnectivityProgramDetails(
    val html: String? = null,
    val markdown: String? = null,
    val json: List<FccJson>? = null,
    val plaintext: String? = null
)
