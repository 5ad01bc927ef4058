/*
 * Maps a pricing DTO to the domain Pricing by converting each of its price parts.
 */
@file:JvmName("PricingDtoKt")

package com.valsaro.feature.commerce.datamodule.common.dto

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

fun PricingDto.toModel(): Pricing =
    Pricing(
        listPrice = this.listPrice.toModel(),
        salePrice = this.salePrice.toModel(),
        taxes = this.taxes?.toModel()
    )
