package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

/**
 * Missing accessory lists become empty lists, while missing lines stay null, so callers can tell
 * absent lines from an empty cart. Pricing is mapped unconditionally.
 */
internal fun CartDto.toModel(): Cart {
    // A missing selected plan maps to an empty string and a missing transform stays null.
    return Cart(
        accessories = accessories.orEmpty().map { it.toModel() },
        accessoriesEipEligible = accessoriesEipEligible,
        accessoriesTotal = accessoriesTotal.orEmpty().map { it.toModel() },
        cartCreatedDate = cartCreatedDate,
        cartId = cartId,
        extCartId = extCartId,
        hasTaxExclusiveServices = hasTaxExclusiveServices,
        isAccessoryOnly = isAccessoryOnly,
        isByod = isByod,
        isEipOrder = isEipOrder,
        isSelectedPlanTaxInclusive = isSelectedPlanTaxInclusive,
        lines = lines?.map { it.toModel() },
        pricing = pricing.toModel(),
        selectedPlan = selectedPlan.orEmpty(),
        transform = transform?.toModel()
    )
}
