/*
 * Declares a serializable data class of seven text labels; all are required strings, so decoding
 * fails when any is missing or null.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class InstructionSection(
    val whatsNextHeader: String,
    val pSimShipLabel: String,
    val pSimShipKeepNumberLabel: String,
    val pSimShipNewNumberLabel: String,
    val activatePhoneHeader: String,
    val eSimActivationLabel: String,
    val eSimActivationNewNumberLabel: String
)
