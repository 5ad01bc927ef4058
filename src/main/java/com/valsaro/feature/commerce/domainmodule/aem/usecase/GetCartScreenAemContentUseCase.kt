/*
 * Maps the shared commerce content flow down to the review cart content used by the cart screen.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ReviewCart
import kotlinx.coroutines.flow.Flow

class GetCartScreenAemContentUseCase constructor(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    operator fun invoke(): Flow<DataResult<ReviewCart, ApiError>> {

        // dataResultMap picks reviewCart from the commerce content and keeps the error type
        // unchanged.
        return getAemCommerceContentUseCase().dataResultMap {
            it.reviewCart
        }
    }
}
