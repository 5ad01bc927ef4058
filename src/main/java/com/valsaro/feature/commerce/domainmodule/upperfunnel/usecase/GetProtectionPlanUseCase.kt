package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlan
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetProtectionPlanUseCase(
  private val protectionPlanRepository: ProtectionPlanRepository,
  private val getCachedCardIdUseCase: GetCachedCartIdUseCase,
  private val getCachedLineIdUseCase: GetCachedLineIdUseCase,
) {
  /**
   * Plans are looked up for the cached cart and line at the given postal code; the state and plan
   * selection codes are not part of the repository query.
   */
  operator fun invoke(
    postalCode: String,
    stateCode: String,
    planSelectionCode: String
  ): Flow<DataResult<List<ProtectionPlan>, ApiError>> = getCachedCardIdUseCase().dataResultFlatMapConcat { cartId ->
    getCachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
      flowOf(protectionPlanRepository.getProtectionPlans(lineId, postalCode, cartId))
    }
  }.flowOn(Dispatchers.IO)
}
