/*
 * Converts a cart total DTO into the domain Total, converting each of its two prices with its own
 * toModel.
 */
@file:JvmName("TotalDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Total

fun TotalDto.toModel(): Total {
    return Total(
        monthlyPrice.toModel(),
        payNowPrice.toModel(),
    )
}
