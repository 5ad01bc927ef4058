/*
 * Converts a deserialized cart quote into the domain CartQuote, handing each nested object to its
 * own toModel extension.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.quote

import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

/**
 * Null accessory lists become empty lists and a null selectedPlan becomes an empty string. Lines,
 * transform and shippingOptions stay null, and pricing is converted with no null check.
 */
fun CartQuoteDto.toModel() = CartQuote(
    accessories = accessories?.map { it.toModel() } ?: listOf(),
    accessoriesEipEligible = accessoriesEipEligible,
    accessoriesTotal = accessoriesTotal?.map { it.toModel() } ?: listOf(),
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
    selectedPlan = selectedPlan ?: "",
    transform = transform?.toModel(),
    shippingOptions = shippingOptions?.toModel()
)
