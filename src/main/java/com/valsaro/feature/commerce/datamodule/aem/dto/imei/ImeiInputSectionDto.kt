/*
 * Carries the eight text labels of the IMEI entry and compatibility-check section as decoded
 * content, later mapped to the domain model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import kotlinx.serialization.Serializable

/**
 * All fields are required and non-null with no defaults, so decoding fails when any label is
 * absent or null.
 */
@Serializable
data class ImeiInputSectionDto(val entryInstructionsLabel: String,
                               val imeiPlaceholderText: String,
                               val findIMEILinkLabel: String,
                               val checkCompatibilityButtonLabel: String,
                               val fullyCompatibleLabel: String,
                               val deviceBlockedLabel: String,
                               val eSimNotCompatibleLabel: String,
                               val switchToPSimButtonLabel: String)
