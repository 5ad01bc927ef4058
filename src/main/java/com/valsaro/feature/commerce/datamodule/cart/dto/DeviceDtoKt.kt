@file:JvmName("DeviceDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Device

/**
 * Field-for-field copy; the optional texts (color, swatch, image, memory, IMEI) become empty
 * strings when absent.
 */
fun DeviceDto.toModel() = Device(
    availability = availability,
    availableFromDate = availableFromDate,
    availableToDate = availableToDate,
    category = category,
    color = color.orEmpty(),
    colorSwatch = colorSwatch.orEmpty(),
    description = description,
    eSimOverride = eSimOverride,
    familyId = familyId,
    familyName = familyName,
    id = id,
    imageUrl = imageUrl.orEmpty(),
    inventoryStatus = inventoryStatus,
    isFeatured = isFeatured,
    manufacturer = manufacturer,
    memory = memory.orEmpty(),
    memoryUom = memoryUom,
    offerId = offerId,
    offerName = offerName,
    offerSubtype = offerSubtype,
    offerType = offerType,
    price = price.toModel(),
    quantity = quantity,
    selectedPricingOption = selectedPricingOption,
    shortDescription = shortDescription,
    simType = simType,
    taxCode = taxCode,
    upc = upc,
    deviceImei = deviceImei.orEmpty(),
)
