/*
 * A stateless singleton that maps a CartResponseDto to the domain Cart through toModel on its
 * nested cart.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

internal object CartRepositoryImplAddToCartResultClosure2 : (CartResponseDto) -> Cart {
    override fun invoke(it: CartResponseDto): Cart = it.cart.toModel()
}
