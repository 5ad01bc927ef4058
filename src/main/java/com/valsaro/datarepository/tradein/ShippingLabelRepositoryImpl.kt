/*
 * Serves shipping-label content and sends shipping-label emails, each as a cold Flow whose work
 * runs on a thread-pool dispatcher owned by this repository. Content is read from the data store
 * under the "shipping_label" key, and only on a miss is the content service called and its result
 * stored under that key. Sending always goes to the network. Services are built inside each flow,
 * so authentication is checked when the flow is collected.
 */
package com.valsaro.datarepository.tradein

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.tradein.ShippingLabelContent
import com.valsaro.coredata.tradein.ShippingLabelPayload
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class ShippingLabelRepositoryImpl(
    private val dataStore: DataStore
) : Repository(), ShippingLabelRepository {

    /**
     * Built once per instance; flowOn in both methods moves the data store and network work onto
     * this pool.
     */
    private val dispatcher: CoroutineDispatcher = run {
        val dispatcherId = ShippingLabelRepositoryImpl::class.java.simpleName
        CommonThreadPoolExecutor(dispatcherId).asCoroutineDispatcher()
    }

    /**
     * The same authentication flag chooses the CARDENGINE base URL and configures the service,
     * keeping the two consistent.
     */
    private fun createContentApiService(): ShippingLabelContentApiService {
        val authenticated = isAuthenticated(null)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.CARDENGINE, authenticated),
            ShippingLabelContentApiService::class.java,
            authenticated,
            false
        )
    }

    /**
     * Same construction, against the ORCHESTRATOR base URL.
     */
    private fun createTradeInApiService(): TradeInApiService {
        val authenticated = isAuthenticated(null)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, authenticated),
            TradeInApiService::class.java,
            authenticated,
            false
        )
    }

    override fun getContent(): Flow<RepositoryResult<ShippingLabelContent, CommonApiError>> = flow {
        // A hit emits one Success and skips the network; this key must match the one written below
        // for the cache to ever hit.
        val value = dataStore.getEntityByName<ShippingLabelContent>("shipping_label")
        if (value != null) {
            val cachedData = RepositoryResult.Success(value)
            emit(cachedData)
        } else {
            val service = createContentApiService()
            val response = service.getContent()
            // Caches the fetched content for the lifetime reported by the response
            val repositoryResult = NetworkResponseMapper.mapToRepositoryResult(response, { content, duration ->
                dataStore.insertEntity(
                    name = "shipping_label",
                    entity = content,
                    lifeTime = LifeTime.set(duration, TimeUnit.SECONDS)
                )
            })
            // Either branch emits exactly one result per collection.
            emit(repositoryResult)
        }
    }.flowOn(dispatcher)

    override fun sendShippingLabelEmail(
        shippingLabelPayload: ShippingLabelPayload
    ): Flow<RepositoryResult<Unit, CommonApiError>> = flow {
        val service = createTradeInApiService()
        val response = service.sendShippingLabel(shippingLabelPayload = shippingLabelPayload)
        // No cache callback is given, so the response is only mapped and emitted.
        val repositoryResult = NetworkResponseMapper.mapToRepositoryResult(response)
        emit(repositoryResult)
    }.flowOn(dispatcher)
}
