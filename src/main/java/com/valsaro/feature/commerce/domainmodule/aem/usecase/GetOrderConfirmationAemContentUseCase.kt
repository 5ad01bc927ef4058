/*
 * Narrows the commerce content flow from GetAemCommerceContentUseCase to its orderConfirmation
 * section, typed as OrderConfirmation with ApiError as the error type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation
import kotlinx.coroutines.flow.Flow

class GetOrderConfirmationAemContentUseCase(private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase) {

    operator fun invoke(): Flow<DataResult<OrderConfirmation, ApiError>> {

        // A block body with return, but the same single-property selection as the sibling use
        // cases.
        return getAemCommerceContentUseCase().dataResultMap { it.orderConfirmation }
    }
}
