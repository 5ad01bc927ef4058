/*
 * Serializable, Compose-immutable grouping of four required sections; none has a default, so
 * decoding fails unless the input supplies every one.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class UpgradeFlow(
    val instructionSection: InstructionSection,
    val deviceSection: DeviceSection,
    val crossSellSection: CrossSellSection,
    val tradeInSection: TradeIn
)
