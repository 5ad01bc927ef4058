/*
 * Converts the trade-in all-models response DTO into its domain model by mapping each product
 * offering entry one by one, field by field.
 */
@file:JvmName("TradeInAllModelsResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.tradein.dto

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductOffering
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels

/**
 * Keeps the list's order and size, so an empty list gives an empty model list.
 */
fun TradeInAllModelsResponseDto.toModel(): TradeInAllModels =
    TradeInAllModels(
        productOfferings = productOfferings.map { it.toModel() }
    )

/**
 * Copies all six fields as they are, with no checks or defaults.
 */
fun ProductOfferingDto.toModel(): ProductOffering =
    ProductOffering(
        make = make,
        model = model,
        memory = memory,
        color = color,
        carrier = carrier,
        marketingName = marketingName
    )
