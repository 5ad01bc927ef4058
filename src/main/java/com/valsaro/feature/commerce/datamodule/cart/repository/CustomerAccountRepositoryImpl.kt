package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.toModel
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.CustomerAccount
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerAccountRepositoryImpl(
    private val customerAccountApiService: CustomerAccountApiService,
    private val localStorage: LocalStorage,
) : CustomerAccountRepository {

    private val entityName = "CUSTOMER_ACCOUNT"

    // Shared as the stored entry is: the repository is bound with factoryOf, so each object must
    // see which request the entry was stored for.
    private companion object {
        @Volatile
        var cachedRequest: Pair<List<String>, String>? = null
    }

    /**
     * Removes the stored account so the next getCustomerAccount call goes to the network.
     */
    override suspend fun clear() {
        localStorage.deleteEntityByName(entityName)
    }
    override suspend fun getCustomerAccount(
        compatiblePlanSoc: List<String>,
        deviceSku: String,
    ): DataResult<CustomerAccount, ApiError> {
        // Storage reads and the network call run on the IO dispatcher so callers on the main
        // thread are not blocked.
        return withContext(Dispatchers.IO) {
            // Serve the cached account when one is stored locally
            localStorage.getEntityByName<CustomerAccount>(
                name = entityName,
            )?.takeIf { cachedRequest == compatiblePlanSoc to deviceSku }?.let {
                // A cached account is returned only for the compatiblePlanSoc and deviceSku it was
                // stored for, until clear() runs or the entry's lifetime ends.
                return@withContext DataResult.Success(it)
            }
            val request =
                AccountDevicesRequestDto(
                    compatiblePlanSoc = compatiblePlanSoc,
                    sku = deviceSku,
                )
            val response = customerAccountApiService.getCustomerAccount(request = request)
            // The response is stored under the same entity name before mapping to the domain
            // model, so the next call is served from local storage.
            mapToDataResult(
                response = response,
                cache = { account, _ ->
                    localStorage.insertEntity(
                        name = entityName,
                        entity = account,
                        lifeTime = LifeTime.default(),
                    )
                    cachedRequest = compatiblePlanSoc to deviceSku
                },
                mapper = {
                    it.toModel()
                },
            )
        }
    }
}
