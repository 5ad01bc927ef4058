/*
 * Maps a charge DTO onto the domain Charge, passing fields straight through except pricing, which
 * uses the common DTO's toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Charge

fun ChargeDto.toModel(): Charge {
    return Charge(
        chargeId = chargeId,
        chargeType = chargeType,
        description = description,
        name = name,
        pricing = pricing.toModel(),
        sku = sku
    )
}
