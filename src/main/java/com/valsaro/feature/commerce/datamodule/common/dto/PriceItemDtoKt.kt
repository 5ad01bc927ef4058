/*
 * Converts a price DTO to PriceItem, turning a null amount into 0.0 and a null display into "0".
 */
@file:JvmName("PriceItemDtoKt")

package com.valsaro.feature.commerce.datamodule.common.dto

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem

fun PriceItemDto.toModel(): PriceItem =
    PriceItem(
        amount ?: 0.0,
        display ?: "0",
    )
