/*
 * Builds a cold flow that looks up the customer account for the given plan SOCs and the selected
 * device SKU, then turns the account's subscribers into a list of trade-in devices.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetTradeInDevicesUseCase(
  private val customerAccountRepository: CustomerAccountRepository,
  private val commerceGlobalRepository: CommerceGlobalRepository
) {

  operator fun invoke(compatiblePlanSoc: List<String>): Flow<DataResult<ImmutableList<TradeInDevice>, ApiError>> =
    flow {
      // The selected SKU is read inside the flow block, so each new collector triggers a fresh
      // read and account lookup; a missing SKU is sent as an empty string.
      emit(customerAccountRepository.getCustomerAccount(compatiblePlanSoc,
        commerceGlobalRepository.getSelectedDeviceSku() ?: "").transform { it.subscribers.toTradeInDeviceList() })
    }

}
