/*
 * Holds the text content for an order confirmation screen as one serializable value. Most
 * properties are display labels. orderStatusUrl is the one link. upgradeFlow and addALineFlow are
 * nested objects that carry their own content.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation

import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow.AddALineFlow
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow.UpgradeFlow
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization treats every key as required. Decoding
 * throws if any key is missing, including the nested flow objects. Because every type is
 * non-nullable, a JSON null value also fails.
 */
@Serializable
data class OrderConfirmation(
    val pageTitle: String,
    val thanksLabel: String,
    val emailTextLabel: String,
    val emailTextStorePickUpLabel: String,
    val orderNumberLabel: String,
    val promotionLabel: String,
    val appliedLabel: String,
    val autoPayDiscount: String,
    val imeiLabel: String,
    val shippingAddressLabel: String,
    val paymentMethodLabel: String,
    val paymentEndingLabel: String,
    val subtotalLabel: String,
    val shippingLabel: String,
    val freeLabel: String,
    val estimatedTaxLabel: String,
    val totalLabel: String,
    val monthlyDueLabel: String,
    val savingsLabel: String,
    val orderStatusButtonLabel: String,
    val orderStatusUrl: String,
    val saveReceiptLabel: String,
    val doneButtonLabel: String,
    val upgradeFlow: UpgradeFlow,
    val addALineFlow: AddALineFlow,
    val storePickUpLabel: String,
    val deliveryMethodLabel: String,
    val availableAtLabel: String,
    val estimatedShipDateLabel: String
)
