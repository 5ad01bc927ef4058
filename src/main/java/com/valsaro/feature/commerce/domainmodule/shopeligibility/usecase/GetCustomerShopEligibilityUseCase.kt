/*
 * Exposes shop eligibility for one device SKU as a cold flow that emits a single result. On each
 * collection it reads the customer's MSISDN, role and BAN from their use cases, then queries the
 * repository with ISP eligibility off and no product info. The repository call runs inside a
 * ConcurrentRequestHelper, and the flow runs on Dispatchers.IO.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility
import com.valsaro.feature.commerce.domainmodule.shopeligibility.repository.ShopEligibilityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCustomerShopEligibilityUseCase(
    private val shopEligibilityRepository: ShopEligibilityRepository,
    private val getMsisdnUseCase: GetMsisdnUseCase,
    private val getBanUseCase: GetBanUseCase,
    private val getRoleUseCase: GetRoleUseCase
) {

    /**
     * Created once per use case instance, so every collected flow from this instance passes
     * through the same helper.
     */
    private val requestHelper = ConcurrentRequestHelper<DataResult<ShopEligibility, ApiError>>()

    operator fun invoke(deviceSku: String): Flow<DataResult<ShopEligibility, ApiError>> {
        // Nothing is fetched until collection, and each new collection repeats the lookup.
        return flow {
            emit(
                requestHelper.invoke {
                    shopEligibilityRepository.getShopEligibility(
                        msisdn = getMsisdnUseCase.invoke(),
                        userRole = getRoleUseCase.invoke(),
                        ban = getBanUseCase.invoke(),
                        deviceSku = deviceSku,
                        ispEligibilityRequired = false,
                        productInfo = null
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }
}
