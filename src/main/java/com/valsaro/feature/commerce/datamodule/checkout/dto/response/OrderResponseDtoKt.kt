/*
 * Converts a decoded order response into the domain Order, including its nested cart quote.
 */
@file:JvmName("OrderResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.datamodule.cart.dto.quote.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order

internal fun OrderResponseDto.toModel(): Order {
    // Named arguments make the differing field order irrelevant.
    return Order(
        externalOrderNumber = externalOrderNumber,
        orderId = orderId,
        orderNumber = orderNumber,
        quote = quote.toModel(),
    )
}
