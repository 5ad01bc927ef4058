package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * IMEI Input Section Model.
 *
 * @property entryInstructionsLabel Entry Instructions Label.
 * @property imeiPlaceholderText IMEI Placeholder Text.
 * @property findIMEILinkLabel Find IMEI Link Label.
 * @property checkCompatibilityButtonLabel Check Compatibility Button Label.
 * @property fullyCompatibleLabel Fully Compatible Label.
 * @property deviceBlockedLabel Device Blocked Label.
 * @property eSimNotCompatibleLabel ESim Not Compatible Label.
 * @property switchToPSimButtonLabel Switch To P Sim Button Label.
 */
@Immutable
@Serializable
data class ImeiInputSection(
	@SerialName("entryInstructionsLabel")
	val entryInstructionsLabel: String,
	@SerialName("imeiPlaceholderText")
	val imeiPlaceholderText: String,
	@SerialName("findIMEILinkLabel")
	val findIMEILinkLabel: String,
	@SerialName("checkCompatibilityButtonLabel")
	val checkCompatibilityButtonLabel: String,
	@SerialName("fullyCompatibleLabel")
	val fullyCompatibleLabel: String,
	@SerialName("deviceBlockedLabel")
	val deviceBlockedLabel: String,
	@SerialName("eSimNotCompatibleLabel")
	val eSimNotCompatibleLabel: String,
	@SerialName("switchToPSimButtonLabel")
	val switchToPSimButtonLabel: String
) {
}
