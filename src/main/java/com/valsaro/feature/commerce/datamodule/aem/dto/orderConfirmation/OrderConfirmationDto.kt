/*
 * Turns decoded order-confirmation page content into the domain OrderConfirmation. Kotlinx
 * serialization fills OrderConfirmationDto, including its nested upgrade and add-a-line flow DTOs.
 * toModel copies each string field across unchanged. It hands the two nested flows to their own
 * mappers, so the whole DTO must be decoded before mapping.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation

import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto.toModel as addALineFlowToModel
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto.toModel as upgradeFlowToModel
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto.AddALineFlowDto
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto.UpgradeFlowDto
import kotlinx.serialization.Serializable

/**
 * Copies fields one for one with no transformation or defaulting. The only delegated work is
 * converting upgradeFlow and addALineFlow. Those calls use the aliased toModel imports because
 * both nested packages expose a function with that same name, which would otherwise clash with
 * this one.
 */
fun OrderConfirmationDto.toModel(): OrderConfirmation {
    return OrderConfirmation(
        pageTitle = this.pageTitle,
        thanksLabel = this.thanksLabel,
        emailTextLabel = this.emailTextLabel,
        emailTextStorePickUpLabel = this.emailTextStorePickUpLabel,
        orderNumberLabel = this.orderNumberLabel,
        promotionLabel = this.promotionLabel,
        appliedLabel = this.appliedLabel,
        autoPayDiscount = this.autoPayDiscount,
        imeiLabel = this.imeiLabel,
        shippingAddressLabel = this.shippingAddressLabel,
        paymentMethodLabel = this.paymentMethodLabel,
        paymentEndingLabel = this.paymentEndingLabel,
        subtotalLabel = this.subtotalLabel,
        shippingLabel = this.shippingLabel,
        freeLabel = this.freeLabel,
        estimatedTaxLabel = this.estimatedTaxLabel,
        totalLabel = this.totalLabel,
        monthlyDueLabel = this.monthlyDueLabel,
        savingsLabel = this.savingsLabel,
        orderStatusButtonLabel = this.orderStatusButtonLabel,
        orderStatusUrl = this.orderStatusUrl,
        saveReceiptLabel = this.saveReceiptLabel,
        doneButtonLabel = this.doneButtonLabel,
        upgradeFlow = this.upgradeFlow.upgradeFlowToModel(),
        addALineFlow = this.addALineFlow.addALineFlowToModel(),
        storePickUpLabel = this.storePickUpLabel,
        deliveryMethodLabel = this.deliveryMethodLabel,
        availableAtLabel = this.availableAtLabel,
        estimatedShipDateLabel = this.estimatedShipDateLabel,
    )
}

/**
 * Every property is non-null and has no default, so kotlinx.serialization rejects input that lacks
 * any key, including either nested flow object. A property added here reaches OrderConfirmation
 * only if toModel above also passes it as a matching argument.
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
