/*
 * Holds a consent template's name, language code, title and description; kotlinx.serialization
 * decoding fails if any field is missing.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class Template(
    val templateName: String,
    val languageCode: String,
    val consentTitleText: String,
    val consentDescriptionText: String
)
