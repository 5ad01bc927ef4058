/*
 * Carries the IMEI error-section labels and a shop deeplink as a serializable transfer object, and
 * maps it one-to-one onto the domain ErrorSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import com.valsaro.feature.commerce.domainmodule.aem.model.imei.ErrorSection
import kotlinx.serialization.Serializable

/**
 * None of the ten properties is nullable or has a default, so kotlinx.serialization rejects input
 * missing any of these keys.
 */
@Serializable
data class ErrorSectionDto(
    val invalidIMEIDigitsLabel: String,
    val invalidIMEILabel: String,
    val deviceNotSupportedLabel: String,
    val failedCompatibilityLabel: String,
    val shopPhonesButtonLabel: String,
    val phoneLockedLabel: String,
    val checkNumberFailedLabel: String,
    val shopNewPhoneButtonLabel: String,
    val contactCurrentCarrierLabel: String,
    val shopPhoneDeeplink: String
)

/**
 * Named arguments make the differing argument order harmless; internal keeps this mapping inside
 * the module.
 */
internal fun ErrorSectionDto.toModel() = ErrorSection(
    invalidIMEIDigitsLabel = invalidIMEIDigitsLabel,
    invalidIMEILabel = invalidIMEILabel,
    deviceNotSupportedLabel = deviceNotSupportedLabel,
    failedCompatibilityLabel = failedCompatibilityLabel,
    shopPhonesButtonLabel = shopPhonesButtonLabel,
    phoneLockedLabel = phoneLockedLabel,
    checkNumberFailedLabel = checkNumberFailedLabel,
    contactCurrentCarrierLabel = contactCurrentCarrierLabel,
    shopNewPhoneButtonLabel = shopNewPhoneButtonLabel,
    shopPhoneDeeplink = shopPhoneDeeplink
)
