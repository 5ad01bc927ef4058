/*
 * Converts the accessory DTO into the domain Accessories model, mapping each product and turning a
 * null products list into an empty one.
 */
@file:JvmName("AccessoryDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.Accessories

fun AccessoryDto.toModel(): Accessories =
    Accessories(
        products.orEmpty().map { it.toModel() }
    )
