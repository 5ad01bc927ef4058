/*
 * A stateless singleton mapper that turns an AddPlanToCartResponseDto into the domain Cart by
 * converting its nested cart field with toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.AddPlanToCartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

internal object CartRepositoryImplAddPlanToCartResultClosure2 : (AddPlanToCartResponseDto) -> Cart {
    override fun invoke(it: AddPlanToCartResponseDto): Cart = it.cart.toModel()
}
