/*
 * Converts a deserialized TaxDto into the domain Tax, and null components stay null.
 */
@file:JvmName("TaxDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Tax

fun TaxDto.toModel(): Tax {
    return Tax(
        tax = tax?.toModel(),
        totalTax = totalTax.toModel(),
        countyTax = countyTax?.toModel(),
        federalTax = federalTax?.toModel(),
        stateTax = stateTax?.toModel(),
    )
}
