/*
 * Turns a CartResponseDto into a Cart by converting its nested cart field.
 * CartRepositoryImplGetCartClosure2 passes it to toDataResult.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

internal object CartResponseToCart : (CartResponseDto) -> Cart {
    override fun invoke(it: CartResponseDto): Cart {
        return it.cart.toModel()
    }
}
