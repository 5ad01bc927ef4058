/*
 * Holds a fixed set of display strings for an order flow in one serializable value, which Compose
 * treats as stable so composables receiving it can skip recomposition when an equal instance
 * arrives.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String without a default, so kotlinx.serialization decoding fails
 * when any key is absent or null.
 */
@Serializable
@Immutable
data class UpgradeFlow (

    val storePickUpLabel: String,
    val freeStorePickUp: String,
    val shippingAddressLabel: String,
    val shippingMethodLabel: String,
    val paymentMethodLabel: String,
    val paymentEndingLabel: String,
    val orderSummaryLabel: String,
    val subTotalLabel: String,
    val shippingLabel: String,
    val freeLabel: String,
    val estimatedTaxLabel: String,
    val totalLabel: String,
    val costBreakdownLabel: String,
    val viewPurchaseSummaryLabel: String,
    val savingsLabel: String,
    val disclaimerLabel: String,
    val outstandingBalanceHeaderLabel: String,
    val estimatedShipDateLabel: String
)
