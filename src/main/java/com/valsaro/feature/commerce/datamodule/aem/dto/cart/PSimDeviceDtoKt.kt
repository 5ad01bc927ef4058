/*
 * Converts the cart physical SIM DTO into its domain model; JvmName sets the Java class name that
 * holds this top-level function.
 */
@file:JvmName("PSimDeviceDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.PSimDevice

/**
 * Copies each of the eleven fields unchanged, by name; internal keeps this mapping within its
 * module.
 */
internal fun PSimDeviceDto.toModel(): PSimDevice =
    PSimDevice(
        newLineLabel = newLineLabel,
        physicalSimCardLabel = physicalSimCardLabel,
        yourDeviceLabel = yourDeviceLabel,
        shippingPhysicalCardLabel = shippingPhysicalCardLabel,
        imeiLabel = imeiLabel,
        taxLabel = taxLabel,
        removeLineLabel = removeLineLabel,
        shippingAddressLabel = shippingAddressLabel,
        shippingMethodLabel = shippingMethodLabel,
        estimatedShipDateLabel = estimatedShipDateLabel,
        imageUrl = imageUrl
    )
