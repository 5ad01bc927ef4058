package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.Sku

/**
 * Null lists from the DTO become empty lists, so the model never holds null for badges,
 * promotions, prices or images; frpPrice stays nullable.
 */
internal fun SkuDto.toModel(): Sku {
    return Sku(
        availability = availability.toModel(),
        badges = badges.orEmpty().map { it.toModel() },
        color = color,
        frpPromotions = frpPromotions.orEmpty().map { it.toModel() },
        crpPrices = crpPrices.orEmpty().map { it.toModel() },
        frpPrice = frpPrice?.toModel(),
        id = id,
        images = images.orEmpty().map { it.toModel() },
        isMonthlyPaymentAvailable = isMonthlyPaymentAvailable,
        isOnSale = isOnSale,
        skuCode = skuCode,
        upcCode = upcCode
    )
}
