/*
 * Turns a checkout FinancialEstimateResponseDto into a cart-domain Cart by converting only its
 * nested cart field. The financial-estimate closure passes it to toDataResult.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.toModel
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimateResponseDto
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

internal object FinancialEstimateToCart : (FinancialEstimateResponseDto) -> Cart {
    override fun invoke(it: FinancialEstimateResponseDto): Cart {
        return it.cart.toModel()
    }
}
