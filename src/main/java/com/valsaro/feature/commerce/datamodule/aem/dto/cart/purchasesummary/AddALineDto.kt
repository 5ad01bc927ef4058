/*
 * Decoded add-a-line purchase summary labels are turned into the domain AddALineFlow by toModel,
 * which copies every string field unchanged and converts only the nested device and service
 * sections.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.AddALineFlow

/**
 * Every property is a non-null type with no default, so kotlinx decoding throws if any key is
 * missing or null in the input.
 */
@Serializable
data class AddALineDto(
    val titleLabel: String,
    val activatingByESimLabel: String,
    val physicalSimCardLabel: String,
    val deviceSection: DeviceSectionDto,
    val serviceSection: ServiceSectionDto,
    val shippingLabel: String,
    val estimatedTaxLabel: String,
    val freeLabel: String,
    val totalLabel: String,
    val savingsLabel: String,
    val dash: String,
    val planTotalLabel: String,
    val shippingPhysicalCardLabel: String,
    val imageUrl: String,
    val promotionLabel: String,
    val appliedLabel: String
)

/**
 * Visible only inside this module; each nested section is mapped through its own toModel
 * extension.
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
