/*
 * Maps a whole order response to a single domain Order through the response's toModel extension.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.OrderResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order

/**
 * As a stateless singleton object, one shared instance serves every call.
 */
internal object CheckoutRepositoryImplMakeOrderClosure2 : (OrderResponseDto) -> Order {
    override fun invoke(dto: OrderResponseDto): Order {
        return dto.toModel()
    }
}
