/*
 * Converts a shipping option DTO into its domain model and converts both price items with the
 * common toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.ShippingOptions

/**
 * A missing tax stays null and is not turned into a zero price.
 */
fun ShippingOptionsDto.toModel() =
    ShippingOptions(
        carrier = carrier,
        displayName = displayName,
        cost = cost.toModel(),
        tax = tax?.toModel()
    )
