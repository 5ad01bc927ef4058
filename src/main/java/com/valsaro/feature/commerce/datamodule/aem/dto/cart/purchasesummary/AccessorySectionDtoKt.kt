/*
 * Converts the serialized accessory labels into the domain model, one field to one field; the
 * annotation fixes the Java-visible class name.
 */
@file:JvmName("AccessorySectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.AccessorySection

internal fun AccessorySectionDto.toModel() = AccessorySection(
    monthlyLabel = monthlyLabel,
    fullPriceLabel = fullPriceLabel,
    quantityLabel = quantityLabel,
    accessoryTotalLabel = accessoryTotalLabel,
)
