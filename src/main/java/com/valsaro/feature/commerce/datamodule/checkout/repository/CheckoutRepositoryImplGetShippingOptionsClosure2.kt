/*
 * Maps a shipping options response to domain ShippingOption objects, one per entry, in the same
 * order as the response.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

internal object CheckoutRepositoryImplGetShippingOptionsClosure2 : (ShippingOptionsResponseDto) -> List<ShippingOption> {
    override fun invoke(dto: ShippingOptionsResponseDto): List<ShippingOption> {
        // It does the same thing as the mock and update shipping mappers in this package, so a
        // change to one may need the same change in the others.
        return dto.shippingOptions.map { it.toModel() }
    }
}
