/*
 * Converts a cart accessory DTO into the domain Accessory by copying every field across by name.
 */
@file:JvmName("AccessoryDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory

fun AccessoryDto.toModel(): Accessory {
    // Only price goes through a toModel conversion; every other field, including dates,
    // identifiers and flags, passes through unchanged, so both types must keep matching field
    // types.
    return Accessory(
        availability = availability,
        availableFromDate = availableFromDate,
        availableToDate = availableToDate,
        category = category,
        color = color,
        colorSwatch = colorSwatch,
        description = description,
        familyId = familyId,
        familyName = familyName,
        id = id,
        imageUrl = imageUrl,
        inventoryStatus = inventoryStatus,
        isFeatured = isFeatured,
        manufacturer = manufacturer,
        offerId = offerId,
        offerName = offerName,
        offerSubtype = offerSubtype,
        offerType = offerType,
        price = price.toModel(),
        quantity = quantity,
        selectedPricingOption = selectedPricingOption,
        shortDescription = shortDescription,
        taxCode = taxCode,
        upc = upc
    )
}
