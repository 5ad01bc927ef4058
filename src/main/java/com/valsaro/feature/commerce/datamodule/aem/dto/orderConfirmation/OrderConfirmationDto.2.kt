package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation

import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto.AddALineFlowDto
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto.UpgradeFlowDto
import kotlinx.serialization.Serializable

/**
 * Decoded by kotlinx.serialization: every property lacks a default and is non-null, so each key,
 * including the nested upgradeFlow and addALineFlow objects, must be present and non-null in the
 * input or decoding throws. Unknown keys also fail unless the Json instance ignores them.
 */
@Serializable
data class OrderConfirmationDto(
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
    val shippingLabel : String,
    val freeLabel: String,
    val estimatedTaxLabel: String,
    val totalLabel: String,
    val monthlyDueLabel: String,
    val savingsLabel: String,
    val orderStatusButtonLabel: String,
    val orderStatusUrl: String,
    val saveReceiptLabel: String,
    val doneButtonLabel: String,
    val upgradeFlow: UpgradeFlowDto,
    val addALineFlow: AddALineFlowDto,
    val storePickUpLabel:String,
    val deliveryMethodLabel: String,
    val availableAtLabel: String,
    val estimatedShipDateLabel: String
)
