/*
 * Fetches financing plans for a cart in two steps. The cart repository's financialEstimate result
 * is checked first, and the checkout repository is asked for plans only when that succeeds.
 * Failures from the first step are emitted as errors without reaching the checkout repository. The
 * work runs on the IO dispatcher, and each collection emits one result.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.DataResult.Error
import com.valsaro.core.common.model.DataResult.Success
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetPlanUseCase(
    private val cartRepository: CartRepository,
    private val checkoutRepository: CheckoutRepository,
) {
    operator fun invoke(
        cartId: String
    ): Flow<DataResult<List<Plan>, ApiError>> = flow {
        when (val result = cartRepository.financialEstimate(cartId)) {
            is Success<*> -> {
                // The success data is cast to Cart, which throws if it is another type; this cart
                // id shadows the parameter and is the one passed on.
                val cartId = (result.data as Cart).cartId
                checkoutRepository.getFinancialEstimates(cartId).also { emit(it) }
            }

            is Error.GeneralError -> {
                emit(Error.GeneralError(result.throwable))
            }

            is Error.NetworkError -> {
                // A network failure is emitted as a GeneralError carrying its exception, so this
                // flow never emits a NetworkError.
                emit(Error.GeneralError(result.exception))
            }

            is Error.ServerError -> {
                emit(Error.ServerError(result.code, result.data))
            }
        }
    }.flowOn(Dispatchers.IO)
}
