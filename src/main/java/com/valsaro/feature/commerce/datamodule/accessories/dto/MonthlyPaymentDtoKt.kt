/*
 * Converts MonthlyPaymentDto into the domain MonthlyPayment.
 */
@file:JvmName("MonthlyPaymentDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.MonthlyPayment

/**
 * Arguments are positional, so same-typed pairs such as listPrice and salePrice would swap
 * silently if the order differed.
 */
fun MonthlyPaymentDto.toModel() = MonthlyPayment(
    discountPercent,
    displayListPrice,
    displaySalePrice,
    listPrice,
    salePrice
)
