/*
 * Copies a TaxItemDto into the domain TaxItem field for field, with no validation or reformatting.
 */
@file:JvmName("TaxItemDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.TaxItem

fun TaxItemDto.toModel(): TaxItem {
    return TaxItem(
        currency = currency,
        amount = amount,
        display = display
    )
}
