package com.valsaro.giffen.core.aem.model.appcommon.account

import kotlinx.serialization.Serializable

/**
 * Fields are nullable but lack defaults, so each key must still appear, even as null.
 */
@Serializable
/**
 * Represents the privacy terms texts and their link.
 */
data class PrivacyTerms(
    val termsText: String?,
    val termsText2: String?,
    val termsLinkText: String?,
    val termsLinkURL: String?
)
