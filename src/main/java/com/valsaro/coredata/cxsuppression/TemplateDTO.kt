/*
 * Mirrors Template with every field nullable and defaulting to null, so decoding accepts input
 * that lacks any field.
 */
package com.valsaro.coredata.cxsuppression

import kotlinx.serialization.Serializable

@Serializable
data class TemplateDTO(
    val templateName: String? = null,
    val languageCode: String? = null,
    val consentTitleText: String? = null,
    val consentDescriptionText: String? = null
)
