/*
 * Maps the accessory-totals DTO into the domain AccessoriesTotal, converting each price field
 * through its own toModel extension.
 */
@file:JvmName("AccessoriesTotalDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.AccessoriesTotal

fun AccessoriesTotalDto.toModel(): AccessoriesTotal {
    // A null taxes value stays null in the model instead of being converted.
    return AccessoriesTotal(
        monthlyPrice = monthlyPrice.toModel(),
        payNowPrice = payNowPrice.toModel(),
        taxes = taxes?.toModel()
    )
}
