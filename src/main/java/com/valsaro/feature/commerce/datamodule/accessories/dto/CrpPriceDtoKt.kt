/*
 * Converts decoded contract prices and their promotions into domain models, copying scalar fields
 * unchanged.
 */
@file:JvmName("CrpPriceDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.CrpPrice
import com.valsaro.feature.commerce.domainmodule.accessories.model.Promotion

/**
 * A missing or null promotions list becomes an empty list, so this mapping always yields a list;
 * monthlyPayment goes through its own toModel.
 */
fun CrpPriceDto.toModel(): CrpPrice =
    CrpPrice(
        contractTerm = contractTerm,
        crp = crp,
        displayDownPayment = displayDownPayment,
        downPayment = downPayment,
        monthlyPayment = monthlyPayment.toModel(),
        promotions = promotions.orEmpty().map { it.toModel() },
    )

/**
 * Called by CrpPriceDto.toModel once for each promotion entry.
 */
fun PromotionDto.toModel(): Promotion =
    Promotion(
        longDescription = longDescription,
        promoId = promoId,
        promoName = promoName,
    )
