/*
 * Decodes the accessory-section label strings from JSON and copies them unchanged into the domain
 * AccessorySection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.AccessorySection
import kotlinx.serialization.Serializable

@Serializable
data class AccessorySectionDto(
    val perMonthLabel: String,
    val fullPriceLabel: String,
    val quantityLabel: String,
    val taxLabel: String,
    val removeLabel: String,
)

/**
 * Field-by-field copy with no transformation, so a label added to the DTO must also be passed
 * here.
 */
internal fun AccessorySectionDto.toModel(): AccessorySection = AccessorySection(
    perMonthLabel = perMonthLabel,
    fullPriceLabel = fullPriceLabel,
    quantityLabel = quantityLabel,
    taxLabel = taxLabel,
    removeLabel = removeLabel,
)
