/*
 * Returns every subscriber on the customer account rather than picking one line. The device SKU's
 * eligibility result is reduced to its compatible plan SOC, which, together with the SKU, drives
 * the account lookup. A null plan SOC throws, and catch converts it, like any other upstream
 * exception, into a GeneralError emission, with the work running on Dispatchers.IO.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

@Deprecated("Use GetSubscriberUseCase instead")
class GetSubscribersUseCase(
    private val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val getCustomerAccountUseCase: GetCustomerAccountUseCase
) {
    operator fun invoke(deviceSku: String): Flow<DataResult<List<Subscriber>, ApiError>> {
        return getCustomerShopEligibilityUseCase(deviceSku)
            .dataResultMap { it.compatiblePlanSoc }
            .dataResultFlatMapConcat { compatiblePlanSoc ->
                val planSoc = compatiblePlanSoc ?: throw Exception("PlanSoc was not found")
                // The subscriber list is passed through unchanged, with no filtering by MSISDN and
                // no ineligibility code.
                getCustomerAccountUseCase(planSoc, deviceSku).dataResultMap {
                    it.subscribers
                }
            }.catch {
                emit(DataResult.Error.GeneralError(it))
            }.flowOn(Dispatchers.IO)
    }
}
