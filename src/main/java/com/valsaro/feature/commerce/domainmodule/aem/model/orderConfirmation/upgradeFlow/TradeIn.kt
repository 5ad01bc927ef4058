/*
 * Holds text labels plus a list of help instruction details, decoded with kotlinx.serialization
 * and marked @Immutable so Compose can treat instances as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from the serialized input decode as empty
 * strings or an empty list rather than failing deserialization.
 */
@Serializable
@Immutable
data class TradeIn(
    val proTipDescLabel: String = "",
    val proTipLabel: String = "",
    val seeMoreLabel: String = "",
    val seelessLabel: String = "",
    val storeAddressLabel: String = "",
    val storehoursLabel: String = "",
    val storesTimeLabel: String = "",
    val todayLabel: String = "",
    val tradeInHelpInstuctionsDetails: List<TradeInHelpInstuctionsDetail> = listOf(),
    val tradeInHelpLabel: String = "",
    val tradeInWorkslabel: String = "",
    val yourpickUpStoreLabel: String = ""
)
