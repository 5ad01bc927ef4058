/*
 * Decodes the text labels for the place-order upgrade flow and maps them onto the domain
 * UpgradeFlow. kotlinx.serialization fills UpgradeFlowDto first. toModel then copies each of its
 * eighteen strings into the model property of the same name, without changing any of them.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.UpgradeFlow
import kotlinx.serialization.Serializable

/**
 * Named arguments bind each DTO value to the model parameter of the same name, so reordering the
 * properties of either class cannot swap two labels here.
 */
fun UpgradeFlowDto.toModel() = UpgradeFlow(
    storePickUpLabel = storePickUpLabel,
    freeStorePickUp = freeStorePickUp,
    shippingAddressLabel = shippingAddressLabel,
    shippingMethodLabel = shippingMethodLabel,
    paymentMethodLabel = paymentMethodLabel,
    paymentEndingLabel = paymentEndingLabel,
    orderSummaryLabel = orderSummaryLabel,
    subTotalLabel = subTotalLabel,
    shippingLabel = shippingLabel,
    freeLabel = freeLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    totalLabel = totalLabel,
    costBreakdownLabel = costBreakdownLabel,
    viewPurchaseSummaryLabel = viewPurchaseSummaryLabel,
    savingsLabel = savingsLabel,
    disclaimerLabel = disclaimerLabel,
    outstandingBalanceHeaderLabel = outstandingBalanceHeaderLabel,
    estimatedShipDateLabel = estimatedShipDateLabel
)

/**
 * Every property is a non-nullable String with no default value. If any key is missing or null,
 * decoding throws a serialization exception instead of producing a partly filled object.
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
