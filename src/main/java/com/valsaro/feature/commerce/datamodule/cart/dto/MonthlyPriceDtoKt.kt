/*
 * Converts a MonthlyPriceDto into the domain MonthlyPrice.
 */
@file:JvmName("MonthlyPriceDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice

/**
 * Arguments are positional, so their order must match MonthlyPrice's constructor. A null frequency
 * becomes an empty string; otherwise the frequency's string form is lowercased.
 */
fun MonthlyPriceDto.toModel(): MonthlyPrice = MonthlyPrice(
    contractTerm,
    contractFrequency?.toString()?.lowercase() ?: "",
    contractPrice,
    listPrice.toModel(),
    salePrice.toModel()
)
