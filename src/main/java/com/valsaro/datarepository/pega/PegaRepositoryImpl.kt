/*
 * Sends card click and view events through a freshly built PegaApiService and maps each network
 * response into a RepositoryResult emitted on a Flow. Views are deduplicated: card ids whose view
 * was sent successfully are stored in the DataStore under an authState-scoped key, and a repeated
 * id emits nothing. Both flows run on the injected dispatcher.
 */
package com.valsaro.datarepository.pega

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.pega.PegaEvent
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class PegaRepositoryImpl(
    private val dataStore: DataStore,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(PegaRepositoryImpl::class.java.simpleName).asCoroutineDispatcher()
) : PegaRepository, Repository() {

    /**
     * The service is built on every send, so the base URL and authorization flag reflect the
     * authentication state at that moment.
     */
    private fun createPegaApiService(): PegaApiService {
        val authorized = isAuthenticated(null)
        return apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(
                APIServiceName.ORCHESTRATOR,
                authorized
            ),
            PegaApiService::class.java,
            authorized,
            true
        )
    }

    private suspend fun getPegaViewedCardIds(): List<String> {
        // The key is prefixed with authState, so each state keeps its own list, and a missing
        // entry yields an empty list.
        val entityName = "${authState}.name.pega_viewed_ids"
        return dataStore.getEntitiesListByName<String>(entityName) ?: emptyList()
    }

    private suspend fun savePegaViewedCardId(viewedCardId: String) {
        withContext(dispatcher) {
            val entityName = "${authState}.name.pega_viewed_ids"
            // The stored list is replaced as a whole; for example, [a, b] plus c is written back
            // as [a, b, c].
            val ids = getPegaViewedCardIds().toMutableList()
            ids.add(viewedCardId)
            dataStore.insertEntity<List<String>>(
                name = entityName,
                entity = ids,
                lifeTime = LifeTime.default(),
                moshiLegacy = false
            )
        }
    }

    override fun sendPegaCardClickEvent(pegaEvent: PegaEvent): Flow<RepositoryResult<Unit, CommonApiError>> {
        return flow {
            // Clicks are not deduplicated, so every collection sends one event and emits its
            // mapped result.
            createPegaApiService().let { service ->
                val response = service.sendPegaCardEvent(pegaEvent)
                emit(NetworkResponseMapper.mapToRepositoryResult(response))
            }
        }.flowOn(dispatcher)
    }

    override fun sendPegaCardViewEvent(
        pegaEvent: PegaEvent,
        viewedCardId: String
    ): Flow<RepositoryResult<Unit, CommonApiError>> {
        return flow {
            // For a card that was already reported, the flow completes without emitting, so
            // collectors receive no result at all.
            if (getPegaViewedCardIds().contains(viewedCardId)) return@flow

            createPegaApiService().let { service ->
                val response = service.sendPegaCardEvent(pegaEvent)
                val result = NetworkResponseMapper.mapToRepositoryResult(response)
                emit(result)
                // The id is recorded only after a successful send, so a failed view is sent again
                // on the next call.
                if (result is RepositoryResult.Success) {
                    savePegaViewedCardId(viewedCardId)
                }
            }
        }.flowOn(dispatcher)
    }

    companion object
}
