/*
 * Removes a protection plan offer from one line of the cached cart and reports the updated cart as
 * a flow. The cart id comes from GetCachedCartIdUseCase, and the repository result is wrapped in a
 * one-item flow chained after it.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class RemoveProtectionPlanUseCase(
    val protectionPlanRepository: ProtectionPlanRepository,
    val getCachedCartIdUseCase: GetCachedCartIdUseCase
) {

    /**
     * lineId and offerIdToRemove pass through unchanged, while the cart id is never taken from the
     * caller.
     */
    operator fun invoke(lineId: String, offerIdToRemove: String): Flow<DataResult<Cart, ApiError>> {
        // flowOn sits after the whole chain, so both the cart id lookup and the repository call
        // run on the IO dispatcher rather than on the collector's.
        return getCachedCartIdUseCase().dataResultFlatMapConcat { cartId ->
            flowOf(
                protectionPlanRepository.removeProtectionPlan(
                    lineId,
                    cartId,
                    offerIdToRemove
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
