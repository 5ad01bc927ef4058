/*
 * Adds a protection plan to the cart by chaining two cached lookups into a repository call. The
 * cart id and then the line id are each produced as a flow. dataResultFlatMapConcat passes each id
 * into the next step, and the repository result is emitted as a single DataResult.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class AddProtectionPlanUseCase(
  private val protectionPlanRepository: ProtectionPlanRepository,
  private val getCachedCardIdUseCase: GetCachedCartIdUseCase,
  private val getCachedLineIdUseCase: GetCachedLineIdUseCase,
) {
  /**
   * The repository call sits in the innermost lambda, so it runs only after both ids have been
   * produced. flowOn(Dispatchers.IO) applies upstream, moving the lookups as well as the call onto
   * the IO dispatcher.
   */
  operator fun invoke(
    offerId: String,
    offerIdToRemove: String
  ): Flow<DataResult<Cart, ApiError>> = getCachedCardIdUseCase().dataResultFlatMapConcat { cartId ->
    getCachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
      flowOf(protectionPlanRepository.addProtectionPlan(lineId, cartId, offerId, offerIdToRemove))
    }
  }.flowOn(Dispatchers.IO)
}
