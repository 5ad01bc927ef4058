package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan

/**
 * Builds the domain CartPlan. Only dataOptions and price go through their own toModel conversions;
 * every other field is passed through unchanged.
 */
internal fun CartPlanDto.toModel(): CartPlan {
    return CartPlan(
        category = category,
        dataOptions = dataOptions.toModel(),
        description = description,
        familyName = familyName,
        id = id,
        isFeatured = isFeatured,
        manufacturer = manufacturer,
        offerFamilyId = offerFamilyId,
        offerId = offerId,
        offerName = offerName,
        offerSubtype = offerSubtype,
        offerType = offerType,
        price = price.toModel(),
        quantity = quantity,
        socs = socs,
        taxInclusive = taxInclusive,
        upc = upc,
    )
}
