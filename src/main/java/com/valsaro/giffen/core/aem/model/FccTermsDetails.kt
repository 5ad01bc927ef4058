/*
 * Serializable bundle of html, markdown and plaintext strings plus FccJson nodes; any field may be
 * null.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class FccTermsDetails(
    val html: String? = null,
    val json: List<FccJson>? = null,
    val markdown: String? = null,
    val plaintext: String? = null
)
