/*
 * Decodes six label strings from a serialized payload and copies each one unchanged into the
 * matching field of the domain DeviceSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeviceSection
import kotlinx.serialization.Serializable

/**
 * Every field is a required non-null String, so a payload missing any of the six keys fails
 * decoding.
 */
@Serializable
data class DeviceSectionDto(
    val taxLabel: String,
    val perMonthLabel: String,
    val deviceSizeColorLabel: String,
    val strikeThroughLabel: String,
    val fullPriceLabel: String,
    val removeLabel: String,
)

fun DeviceSectionDto.toModel(): DeviceSection = DeviceSection(
    taxLabel = taxLabel,
    perMonthLabel = perMonthLabel,
    deviceSizeColorLabel = deviceSizeColorLabel,
    strikeThroughLabel = strikeThroughLabel,
    fullPriceLabel = fullPriceLabel,
    removeLabel = removeLabel,
)
