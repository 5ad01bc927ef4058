/*
 * Holds six text fields decoded with kotlinx.serialization. None has a default, so decoding fails
 * if any key is missing.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Compose treats this as stable, so an equal instance lets composables skip recomposition.
 */
@Immutable
@Serializable
data class InstructionSection(
    val whatsNextHeader: String,
    val whatsNextDescription: String,
    val whatsNextNoTradeInDescription: String,
    val turnOffPhoneHeader: String,
    val turnOffPhoneLabel: String,
    val gotItButtonLabel: String,
)
