/*
 * Converts a decoded cart subtotal into the domain SubTotal, handing each part to its own toModel
 * mapping.
 */
@file:JvmName("SubTotalDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.SubTotal

/**
 * Promotions are mapped one by one in their original order, and an empty list gives an empty list.
 */
fun SubTotalDto.toModel() = SubTotal(
    catalogPrice = this.catalogPrice.toModel(),
    charges = this.charges.toModel(),
    credits = this.credits.toModel(),
    deposit = this.deposit.toModel(),
    priceSummary = this.priceSummary.toModel(),
    promotions = this.promotions.map { it.toModel() }
)
