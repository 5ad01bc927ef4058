/*
 * Maps TaxesDto to domain Taxes; JvmName sets the compiled facade class to TaxesDtoKt.
 */
@file:JvmName("TaxesDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes

internal fun TaxesDto.toModel(): Taxes = Taxes(
    payNowPrice = payNowPrice.toModel(),
)
