/*
 * Converts a shipping options response into ShippingOption domain objects, one per entry, keeping
 * the response order.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

internal object CheckoutRepositoryImplUpdateShippingOptionsClosure2 : (ShippingOptionsResponseDto) -> List<ShippingOption> {
    override fun invoke(dto: ShippingOptionsResponseDto): List<ShippingOption> {
        // Its body matches the get and mock shipping mappers, so all three return identical lists
        // for the same response.
        return dto.shippingOptions.map { it.toModel() }
    }
}
