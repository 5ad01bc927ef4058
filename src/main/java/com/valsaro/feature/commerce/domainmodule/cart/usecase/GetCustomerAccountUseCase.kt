/*
 * Fetches the customer account on the IO dispatcher, sending each request through a
 * ConcurrentRequestHelper kept for the use case's lifetime. Each collection of the returned flow
 * runs the repository call inside the helper and emits one result.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.concurrency.ConcurrentRequestHelper
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.CustomerAccount
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCustomerAccountUseCase(private val accountRepository: CustomerAccountRepository) {
    /**
     * One helper per instance is shared by every flow this instance returns, so overlapping
     * collections go through the same helper.
     */
    private val concurrentRequestHelper = ConcurrentRequestHelper<DataResult<CustomerAccount, ApiError>>()

    operator fun invoke(compatiblePlanSoc: List<String>,deviceSku:String): Flow<DataResult<CustomerAccount, ApiError>> =
        flow {
            // The flow emits whatever the helper returns for this block, success or error alike.
            val response = concurrentRequestHelper {
                accountRepository.getCustomerAccount(compatiblePlanSoc,deviceSku)
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
}
