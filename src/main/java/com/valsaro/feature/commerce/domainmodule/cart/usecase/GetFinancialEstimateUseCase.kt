/*
 * Fetches a financial estimate for the cached cart. The cached cart id flow feeds the cart
 * repository, and the Cart it returns becomes the result. Both the id lookup and the estimate call
 * run on the IO dispatcher, because flowOn applies to everything upstream.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetFinancialEstimateUseCase(
    private val cartRepository: CartRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase
) {
    operator fun invoke(): Flow<DataResult<Cart, ApiError>> {

        return getCachedCartIdUseCase().dataResultFlatMapConcat {
            // financialEstimate runs when the lambda runs, and flowOf wraps its one result so it
            // fits the concatenated flow.
            flowOf(cartRepository.financialEstimate(it))
        }.flowOn(Dispatchers.IO)
    }
}
