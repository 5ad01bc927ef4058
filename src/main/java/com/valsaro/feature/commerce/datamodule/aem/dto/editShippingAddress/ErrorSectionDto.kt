/*
 * Carries the seven error-message strings of the edit-shipping-address form as decoded from
 * serialized content.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.editShippingAddress

import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding fails if any key is missing or null.
 */
@Serializable
data class ErrorSectionDto(
    val firstNameError: String,
    val lastNameError: String,
    val addressError: String,
    val cityError: String,
    val stateError: String,
    val zipCodeError: String,
    val unknownError: String
)
