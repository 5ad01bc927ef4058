/*
 * Serializable terms entry: missing text becomes empty, and missing title or link fields become
 * null.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class Term(
    val title: String? = null,
    val termsText: String = "",
    val termsLinkText: String? = null,
    val termsLinkURL: String? = null,
)
