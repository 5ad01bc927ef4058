/*
 * Serializable holder for a terms sentence plus a link label and its target URL.
 */
package com.valsaro.giffen.core.aem.model.switch_.lines

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyNoticeTerm(
    val termsText: String,
    val termsLinkText: String,
    val termsLinkURL: String,
)
