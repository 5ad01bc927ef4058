/*
 * Serves card-engine cards, calls to action, dialog cards and card dismissals as cold flows. On
 * each collection, the flow bodies shown here emit one RepositoryResult. The read paths first look
 * in the data store for an entry whose name is built from the client's auth state, an id and a
 * kind suffix. On a hit they decode its JSON and emit it. On a miss they call a service freshly
 * requested from the factory and pass the response, with a closure carrying the cache name, to
 * NetworkResponseMapper.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.cardengine.coredata.cta.CeCtaData
import com.valsaro.cardengine.datarepository.analytics.CeAnalytics
import com.valsaro.cardengine.datarepository.config.domain.APIServiceName
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.dat.CEDatServiceManager
import com.valsaro.cardengine.datarepository.datastore.DataStore
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.models.payload.ClientFactsDTO
import com.valsaro.cardengine.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import java.util.Date
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString

/**
 * Implementation for CeRepository apis
 * @property dataStore
 */
@ExperimentalSerializationApi
@ExperimentalTime
class CeSmartRepositoryImpl(internal val dataStore: DataStore) : Repository(), CeRepository {

    /**
     * Dedicated pool used by dismissCard and getDialogCard; the other flows run on Dispatchers.IO
     * instead.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        CommonThreadPoolExecutor("CeSmartRepositoryImpl").asCoroutineDispatcher()

    companion object

    /**
     * Prefix for cache entry names, depending on whether the client is authenticated
     */
    internal fun getAuthStateString(): String =
        if (CeConfigurationManager.clientConfiguration.auth) "AUTH" else "UNAUTH"

    /**
     * A service is requested from the factory on every call, and the client's auth flag is read at
     * that moment, so a change of auth state applies from the next call on.
     */
    internal fun getCardEngineApiService(): CeApiService =
        apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.CARDENGINE),
            CeApiService::class.java,
            CeConfigurationManager.clientConfiguration.auth,
            false,
        )

    /**
     * Built like the card-engine service but against the orchestrator base URL; among the methods
     * here only dismissCard uses it.
     */
    internal fun getCeOrchestratorService(): CeOrchestratorService =
        apiServiceFactory.create(
            apiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR),
            CeOrchestratorService::class.java,
            CeConfigurationManager.clientConfiguration.auth,
            false,
        )

    internal suspend fun getDialogCardFromNetwork(
        cacheName: String,
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?
    ): RepositoryResult<CeData, CommonApiError> {
        // A null headers map is sent as an empty map, as getCards also does inline.
        val response = getCardEngineApiService().getDialogCard(cardId, clientFacts, headers.orEmpty())
        // Besides the raw response, the mapper gets a closure holding this repository and
        // cacheName, which is how the cache name reaches the mapping step.
        return NetworkResponseMapper.mapToRepositoryResult(
            response,
            CeSmartRepositoryImplGetDialogCardFromNetworkClosure2(this, cacheName)
        )
    }

    internal suspend fun getSingleCardFromNetwork(
        cacheName: String,
        cardId: String,
        clientFacts: ClientFactsDTO
    ): RepositoryResult<CeData, CommonApiError> {
        // Unlike the dialog request, this one sends no headers.
        val response = getCardEngineApiService().getSingleCard(cardId, clientFacts)
        return NetworkResponseMapper.mapToRepositoryResult(
            response,
            CeSmartRepositoryImplGetSingleCardFromNetworkClosure2(this, cacheName)
        )
    }

    /**
     * This method dismiss a card
     * @param dismiss
     * @return Flow<RepositoryResult<Unit, CommonApiError>>
     */
    override fun dismissCard(dismiss: Dismiss): Flow<RepositoryResult<Unit, CommonApiError>> {
        // There is no cache lookup here, so every collection calls the orchestrator, and the
        // mapper is called without a closure, unlike the read paths.
        return flow {
            val service = getCeOrchestratorService()
            val dismissCard = service.dismissCard(dismiss)
            val mapToRepositoryResult = NetworkResponseMapper.mapToRepositoryResult(dismissCard)
            emit(mapToRepositoryResult)
        }.flowOn(dispatcher)
    }

    /**
     * This method fetches cards
     * @param groupName
     * @param clientFacts
     * @param headers
     * @param pageId
     * @return Flow<RepositoryResult<CeData, CommonApiError>>
     */
    override fun getCards(
        groupName: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        pageId: String?
    ): Flow<RepositoryResult<CeData, CommonApiError>> {
        return flow<RepositoryResult<CeData, CommonApiError>> {
            // Example: for an authenticated client and groupName "home" the name is
            // "AUTH.home.cards", while an unauthenticated client reads the separate entry
            // "UNAUTH.home.cards".
            val cacheName = "${getAuthStateString()}.${groupName}.cards"

            // The lookup takes the current time in milliseconds along with the name, and a missing
            // entry yields null and falls through to the network.
            val dataString = dataStore.dao.getEntityByNameAndTime(cacheName, Date().time)?.entityData
            // A stored string that decodes to null counts as a miss, while a malformed string
            // makes decodeFromString throw, ending the flow with that exception instead of falling
            // back to the network.
            val data = dataString?.let { dataStore.json.decodeFromString<CeData?>(it) }
            if (data != null) {
                emit(RepositoryResult.Success(data))
                // Returning here keeps the flow to a single emission; without it the network
                // result would follow as a second value.
                return@flow
            }
            // Runs only on a cache miss, before the network request.
            CEDatServiceManager.readDATFromRepository()
            // The analytics start here and the stop below are both guarded by pageId, so a null
            // pageId skips the pair together.
            pageId?.let { CeAnalytics.nativePageFetchStart(pageId, this::class.java) }
            val service = getCardEngineApiService()

            val cards = service.getCards(groupName = groupName, payload = clientFacts, headers = headers ?: mapOf())
            val mapToRepositoryResult = NetworkResponseMapper.mapToRepositoryResult(
                cards,
                CeSmartRepositoryImplGetCardsResultClosure1x2x1(this@CeSmartRepositoryImpl, cacheName)
            )
            // Example: success reports 200 and "Success", while an error with code 404 and a null
            // errorBody reports 404 and the text "null", because toString is applied to the
            // nullable value of the when.
            pageId?.let {
                CeAnalytics.pageFetchStop(
                    pageId,
                    when(mapToRepositoryResult){
                        is RepositoryResult.Success -> 200
                        is RepositoryResult.Error -> mapToRepositoryResult.errorCode
                    },
                    when(mapToRepositoryResult){
                        is RepositoryResult.Success -> "Success"
                        is RepositoryResult.Error -> mapToRepositoryResult.errorBody
                    }.toString(),
                    this::class.java
                )
            }
            // Errors arrive as RepositoryResult.Error values and are emitted like successes rather
            // than thrown.
            emit(mapToRepositoryResult)

        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method fetches cta
     * @param ctaId
     * @param clientFacts
     * @return Flow<RepositoryResult<CeCtaData, CommonApiError>>
     */
    override fun getCta(
        ctaId: String,
        clientFacts: ClientFactsDTO
    ): Flow<RepositoryResult<CeCtaData, CommonApiError>> {
        return flow {
            // Keyed per CTA id, e.g. "UNAUTH.abc.cta"; with no forceRefresh parameter, any entry
            // the lookup returns that decodes to non-null is emitted instead of calling the
            // network.
            val ctaCacheName = "${getAuthStateString()}.${ctaId}.cta"
            val ctaDataString = dataStore.dao.getEntityByNameAndTime(ctaCacheName, Date().time)?.entityData
            val data = ctaDataString?.let { dataStore.json.decodeFromString<CeCtaData?>(it) }
            if (data != null) {
                emit(RepositoryResult.Success(data))
                return@flow
            }
            val ceApiService = getCardEngineApiService()
            val cta = ceApiService.getCta(ctaId, clientFacts)
            val mapToRepositoryResult = NetworkResponseMapper.mapToRepositoryResult(
                cta,
                CeSmartRepositoryImplGetCtaResultClosure1x2x1(this@CeSmartRepositoryImpl, ctaCacheName)
            )
            emit(mapToRepositoryResult)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method fetches dialog card
     * @param cardId
     * @param clientFacts
     * @param headers
     * @param forceRefresh
     * @return Flow<RepositoryResult<CeData, CommonApiError>>
     */
    override fun getDialogCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean
    ): Flow<RepositoryResult<CeData, CommonApiError>> {
        // The body is a separate closure object built from cardId, forceRefresh, this repository,
        // clientFacts and headers, and it runs on the dedicated pool rather than Dispatchers.IO.
        return flow(
            CeSmartRepositoryImplGetDialogCardClosure(cardId, forceRefresh, this, clientFacts, headers)
        ).flowOn(dispatcher)
    }


    override fun getSingleCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        forceRefresh: Boolean
    ): Flow<RepositoryResult<CeData, CommonApiError>> {
        return flow {
            val cacheName = "${getAuthStateString()}.$cardId.card"

            // forceRefresh set to true skips only the cache read, and the network path still
            // receives cacheName.
            if (!forceRefresh) {
                val dataString = dataStore.dao.getEntityByNameAndTime(cacheName, Date().time)?.entityData
                val data = dataString?.let { dataStore.json.decodeFromString<CeData?>(it) }
                if (data != null) {
                    emit(RepositoryResult.Success(data))
                    return@flow
                }
            }

            // The network result, success or error, is emitted as returned, with cacheName already
            // handed to the mapping step.
            val repositoryResult = getSingleCardFromNetwork(cacheName, cardId, clientFacts)
            emit(repositoryResult)

        }.flowOn(Dispatchers.IO)
    }

}
