/*
 * Holds the text for a screen that emails a shipping label, decoded from serialized data.
 */
package com.valsaro.coredata.tradein

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps three fields to snake_case keys, and Keep stops code shrinking from removing or
 * renaming the class.
 */
@Serializable
@Keep
data class EmailShippingLabelScreen(
    val header: String,
    val description: String,
    @SerialName("primary_button")
    val primaryButton: String,
    @SerialName("email_address_hint")
    val emailAddressHint: String,
    @SerialName("email_validation_error")
    val emailValidationError: String
)
