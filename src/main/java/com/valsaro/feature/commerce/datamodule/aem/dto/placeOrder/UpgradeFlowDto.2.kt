package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so kotlinx.serialization fails decoding
 * when any key is missing or null in the payload.
 */
@Serializable
data class UpgradeFlowDto(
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
