package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation

import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto.toModel as addALineFlowToModel
import com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto.toModel as upgradeFlowToModel
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation

/**
 * Maps the DTO to the domain model field by field, copying every label as is. The nested flows use
 * aliased imports because both packages define an extension named toModel, and the alias picks
 * which mapper runs.
 */
fun OrderConfirmationDto.toModel(): OrderConfirmation {
    // Named arguments keep each field bound to its own parameter, so reordering the constructor
    // cannot swap labels.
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
