/*
 * Chains two cached-id lookups before the repository call. The cart id is resolved first, then the
 * line id, and only then is getEligiblePlan called with both plus the caller's planType. Each
 * lambda receives the previous step's plain value through dataResultFlatMapConcat. The trailing
 * flowOn runs the whole chain, including both cached lookups, on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.aal.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.RatePlan
import com.valsaro.feature.commerce.domainmodule.aal.repository.RatePlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetEligiblePlanUseCase(
    private val ratePlanRepository: RatePlanRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase
) {
    operator fun invoke(planType: String): Flow<DataResult<RatePlan, ApiError>> {
        // The line lookup starts inside the cart lambda, so it runs only after a cart id is
        // produced.
        return getCachedCartIdUseCase().dataResultFlatMapConcat { cartId ->
            getCachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
                flowOf(ratePlanRepository.getEligiblePlan(cartId, lineId, planType))
            }
        }.flowOn(Dispatchers.IO)
    }
}
