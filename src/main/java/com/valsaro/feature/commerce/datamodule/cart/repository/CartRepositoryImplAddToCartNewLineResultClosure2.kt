/*
 * A single shared, stateless mapper that builds the domain Cart from a CartResponseDto by calling
 * toModel on the response's cart.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

internal object CartRepositoryImplAddToCartNewLineResultClosure2 : (CartResponseDto) -> Cart {
    override fun invoke(it: CartResponseDto): Cart = it.cart.toModel()
}
