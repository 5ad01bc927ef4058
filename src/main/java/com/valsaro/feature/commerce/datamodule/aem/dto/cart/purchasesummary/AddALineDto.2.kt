package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.AddALineFlow

/**
 * Maps the DTO to the domain AddALineFlow. String fields pass through unchanged, while
 * deviceSection and serviceSection convert through their own toModel mappers.
 */
internal fun AddALineDto.toModel() = AddALineFlow(
    titleLabel = this.titleLabel,
    activatingByESimLabel = this.activatingByESimLabel,
    physicalSimCardLabel = this.physicalSimCardLabel,
    deviceSection = this.deviceSection.toModel(),
    serviceSection = this.serviceSection.toModel(),
    shippingLabel = this.shippingLabel,
    estimatedTaxLabel = this.estimatedTaxLabel,
    freeLabel = this.freeLabel,
    totalLabel = this.totalLabel,
    savingsLabel = this.savingsLabel,
    dash = this.dash,
    planTotalLabel = this.planTotalLabel,
    shippingPhysicalCardLabel = this.shippingPhysicalCardLabel,
    imageUrl = this.imageUrl,
    promotionLabel = this.promotionLabel,
    appliedLabel = this.appliedLabel,
)
