/*
 * Maps the price DTO into the domain ServicePrice; JvmName keeps the JVM class named
 * ServicePriceDtoKt rather than ServicePriceDtoKtKt.
 */
@file:JvmName("ServicePriceDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.ServicePrice

fun ServicePriceDto.toModel(): ServicePrice = ServicePrice(
    priceSummary.toModel()
)
