/*
 * Holds five device-detail labels decoded by kotlinx.serialization and marked immutable for
 * Compose. None of them has a default, so decoding fails when any key is missing.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class DeviceSection(
    val deviceSizeColorLabel: String,
    val quantityLabel: String,
    val protectionPlanLabel: String,
    val tradeInLabel: String,
    val deviceTypeSizeLabel: String
)
