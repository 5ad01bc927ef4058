/*
 * Maps a ServiceDto to the domain Service field by field; the JvmName annotation fixes the JVM
 * class holding these functions as ServiceDtoKt, which is how Java callers reach them.
 */
@file:JvmName("ServiceDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Service

fun ServiceDto.toModel(): Service {
    // Every field is copied unchanged except price, which goes through its own toModel conversion.
    return Service(
        actionCode = actionCode,
        category = category,
        description = description,
        familyName = familyName,
        id = id,
        isFeatured = isFeatured,
        manufacturer = manufacturer,
        offerId = offerId,
        offerName = offerName,
        offerSubtype = offerSubtype,
        offerType = offerType,
        price = price.toModel(),
        productSubCategories = productSubCategories,
        quantity = quantity,
        selected = selected,
        serviceGroup = serviceGroup,
        shortDescription = shortDescription,
        taxInclusive = taxInclusive,
        upc = upc
    )
}
