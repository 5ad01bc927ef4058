/*
 * Maps a shipping options response to domain ShippingOption objects, one per entry, by calling
 * toModel on each element.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

internal object CheckoutRepositoryImplMockShippingOptionsClosure2 : (ShippingOptionsResponseDto) -> List<ShippingOption> {
    override fun invoke(dto: ShippingOptionsResponseDto): List<ShippingOption> {
        // An empty shippingOptions list gives an empty result, and the order of the entries is
        // kept.
        return dto.shippingOptions.map { it.toModel() }
    }
}
