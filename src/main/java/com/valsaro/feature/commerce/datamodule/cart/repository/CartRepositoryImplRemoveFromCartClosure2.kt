/*
 * Turns a CartResponseDto into a Cart by converting its nested cart field, with the same body as
 * CartResponseToCart.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

internal object CartRepositoryImplRemoveFromCartClosure2 : (CartResponseDto) -> Cart {
    override fun invoke(dto: CartResponseDto): Cart {
        return dto.cart.toModel()
    }
}
