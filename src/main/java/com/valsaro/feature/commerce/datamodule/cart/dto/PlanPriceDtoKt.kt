/*
 * Builds the domain PlanPrice by converting each nested DTO through its own toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.PlanPrice

fun PlanPriceDto.toModel() = PlanPrice(
    deposit = deposit.toModel(),
    priceSummary = priceSummary.toModel()
)
