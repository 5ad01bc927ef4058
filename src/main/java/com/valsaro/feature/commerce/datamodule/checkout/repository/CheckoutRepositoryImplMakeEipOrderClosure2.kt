/*
 * Maps a whole order response to a single domain Order by delegating to the response's toModel
 * extension.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.OrderResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order

/**
 * It has the same body as the make-order mapper, so both produce identical Order results for the
 * same response.
 */
internal object CheckoutRepositoryImplMakeEipOrderClosure2 : (OrderResponseDto) -> Order {
    override fun invoke(dto: OrderResponseDto): Order {
        return dto.toModel()
    }
}
