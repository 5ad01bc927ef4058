/*
 * Holds one warning text; with no @SerialName, kotlinx serialization reads it from the key
 * message.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class VerificationWarningDto(val message: String)
