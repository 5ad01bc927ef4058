/*
 * Carries the text strings for one success screen, serialized with kotlinx.serialization; two
 * properties use snake_case serial names.
 */
package com.valsaro.coredata.tradein

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SuccessScreen(
    val header: String,
    val description: String,
    @SerialName ("primary_button")
    val primaryButton: String,
    @SerialName ("send_email_again_label")
    val sendEmailAgainLabel: String
)
