/*
 * Adds a plan, given by offer family ID and code, to the cached cart. Control passes through three
 * steps in order: the cached cart ID, then the cached line ID, then the repository call that uses
 * both.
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

class AddPlanToCartUseCase(
    private val cartRepository: CartRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase
) {
    /**
     * Each step runs only inside the callback of the one before it. flowOf takes a result that
     * addPlanToCart has already returned when that inner lambda runs. flowOn makes this upstream
     * work run on the IO dispatcher.
     */
    operator fun invoke(offerFamilyId: String, soc: String): Flow<DataResult<Cart, ApiError>> =
        getCachedCartIdUseCase().dataResultFlatMapConcat { cartId ->
            getCachedLineIdUseCase().dataResultFlatMapConcat { lineIdResult ->
                flowOf(cartRepository.addPlanToCart(cartId, lineIdResult, offerFamilyId, soc))
            }
        }.flowOn(Dispatchers.IO)
}
