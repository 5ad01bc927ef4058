/*
 * Turns a financial estimates response into domain Plan objects, one per plan entry, keeping the
 * response order.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimatesResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan

/**
 * As a stateless singleton that implements a function type, it can be passed anywhere a mapping
 * lambda of this shape is expected.
 */
internal object CheckoutRepositoryImplGetFinancialEstimatesClosure2 : (FinancialEstimatesResponseDto) -> List<Plan> {
    override fun invoke(dto: FinancialEstimatesResponseDto): List<Plan> {
        return dto.plans.map { it.toModel() }
    }
}
