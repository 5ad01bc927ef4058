/*
 * Converts a deserialized PriceSummaryDto into the domain PriceSummary by handing each nested
 * field to its own toModel mapper.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary

/**
 * Maps [PriceSummaryDto] to domain [PriceSummary].
 */
internal fun PriceSummaryDto.toModel(): PriceSummary {
    // Null taxes pass through as null rather than failing.
    return PriceSummary(
        monthlyPrice = monthlyPrice.toModel(),
        payNowPrice = payNowPrice.toModel(),
        taxes = taxes?.toModel(),
    )
}
