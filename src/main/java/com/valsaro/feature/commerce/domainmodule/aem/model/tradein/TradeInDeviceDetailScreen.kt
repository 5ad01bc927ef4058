/*
 * Groups fifteen screen text strings (labels, placeholders and help-link text for trade-in device
 * details) into one serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.tradein

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class TradeInDeviceDetailScreen(
    val imeiNumberLabel: String,
    val deviceDetailLabel: String,
    val stepsTitleLabel: String,
    val deviceDetailTitle: String,
    val tradeDetailsLabel: String,
    val deviceBrandPlaceholder: String,
    val deviceModelPlaceholder: String,
    val helpFindModelLink: String,
    val deviceStoragePlaceholder: String,
    val helpFindStorageLink: String,
    val deviceColorPlaceholder: String,
    val deviceCarrierPlaceholder: String,
    val wirelessProviderLabel: String,
    val continueLabel: String,
    val currentStepsLabel: String
) {
    /**
     * The empty companion gives extension functions a place to attach as static-style members of
     * this type.
     */
    companion object
}
