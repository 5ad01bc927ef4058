/*
 * Loads quotes for the cached cart: the cart ID comes from the cached-ID use case, and the
 * repository's quote lookup then runs with that ID on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetCartQuotesUseCase(
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val cartRepository: CartRepository,
) {
    /**
     * dataResultFlatMapConcat passes the cart ID to the lambda, which wraps the single quote
     * result in a flow.
     */
    operator fun invoke(): Flow<DataResult<CartQuote, ApiError>> = getCachedCartIdUseCase().dataResultFlatMapConcat { cachedCartId ->
        flowOf(cartRepository.getQuotes(cachedCartId))
    }.flowOn(Dispatchers.IO)
}
