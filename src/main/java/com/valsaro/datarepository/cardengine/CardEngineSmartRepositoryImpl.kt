/*
 * Serves card-engine data (card groups, dialog cards, single cards and CTAs) as cold flows that
 * first try the local DataStore cache and fall back to the network service. Each read builds a
 * cache name from authState plus an id. It asks the DAO for an entity by that name and the current
 * time, and decodes it. On a miss or a decode failure it calls the matching network fetch, whose
 * response NetworkResponseMapper turns into a RepositoryResult. forceRefresh skips the cache,
 * every flow runs on the class's dispatcher, and clearCards removes cached card groups by name
 * prefix.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.Repository
import com.valsaro.datarepository.cardengine.dto.payload.ClientFactsDTO
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.network.NetworkResponseMapper
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.Date
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.serializer

/**
 * The dispatcher defaults to one built from a CommonThreadPoolExecutor named after this class; a
 * caller can pass another to control where cache and network work runs.
 */
class CardEngineSmartRepositoryImpl(
    val dataStore: DataStore,
    val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(CardEngineSmartRepositoryImpl::class.java.simpleName).asCoroutineDispatcher(),
) : Repository(), CardEngineRepository {

    /**
     * deletes all cached CardEngine entities whose names start with the current auth state and groupName
     */
    override suspend fun clearCards(groupName: String) {
        // removes from cache by prefix authState.groupName
        val name = "${authState}.${groupName}"

        // The prefix covers every name getCards builds for this group, e.g. "A.home" matches both
        // "A.home.cards.en" and "A.home.cards.en.x.y", so all language and header variants are
        // dropped together.
        dataStore.deleteEntitiesByNameStartsLike(name)
    }

    /**
     * Fetches card results from API and runs through block cases
     */
    suspend fun getCardsFromNetwork(
        name: String,
        groupName: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>
    ): RepositoryResult<CeData, CommonApiError> {
        // Not wrapped in flowOn itself, so it runs on the caller's context, which is the
        // repository dispatcher when reached through getCards.
        val networkResponse =
            this.cardEngineService.getCards(groupName, clientFacts, headers)
        // The cache name is handed to the success closure together with this repository; the
        // closure, not this method, decides what is done with a successful body.
        return NetworkResponseMapper.mapToRepositoryResult(
            networkResponse,
            CardEngineSmartRepositoryImplGetCardsFromNetworkClosure2(this, name)
        )
    }

    /**
     * Asynchronously makes API call to dismiss a card
     */
    override fun dismissCard(dismiss: Dismiss): Flow<RepositoryResult<Unit, CommonApiError>> =
        flow {

            // Nothing is read from or written to the cache here; each collection makes one service
            // call and emits one result.
            val networkResponse = this@CardEngineSmartRepositoryImpl.orchestratorService.dismissCard(dismiss)

            // Uses the mapper overload without a closure, so the emitted result carries Unit on
            // success.
            val result = NetworkResponseMapper.mapToRepositoryResult(networkResponse)

            emit(result)
        }.flowOn(this.dispatcher)

    /**
     * fetches dialog card results from API and runs through block case
     */
    suspend fun getDialogCardFromNetwork(
        name: String,
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>
    ): RepositoryResult<CeData, CommonApiError> {
        val networkResponse =
            this.cardEngineService.getDialogCard(cardId, clientFacts, headers)
        // Same shape as getCardsFromNetwork but keyed by cardId; name is the ".card" cache name
        // built in getDialogCard.
        return NetworkResponseMapper.mapToRepositoryResult(
            networkResponse,
            CardEngineSmartRepositoryImplGetDialogCardFromNetworkClosure2(this, name)
        )
    }

    /**
     * fetches single card results from API and runs through block case
     */
    suspend fun getSingleCardFromNetwork(
        name: String,
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>
    ): RepositoryResult<CeData, CommonApiError> {
        val networkResponse =
            this.cardEngineService.getSingleCard(cardId, clientFacts, headers)
        // Same shape again; name is the ".card" cache name built in getSingleCard.
        return NetworkResponseMapper.mapToRepositoryResult(
            networkResponse,
            CardEngineSmartRepositoryImplGetSingleCardFromNetworkClosure2(this, name)
        )
    }

    /**
     * fetches entity from persistence repository and returns if present and fresh(based on ttl)
     * else gets it from network
     */
    override fun getCards(
        groupName: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean
    ): Flow<RepositoryResult<CeData, CommonApiError>> {
        // Locale is read once when getCards is called, not when the flow is collected, so a later
        // locale change only affects new calls.
        val language = java.util.Locale.getDefault().language
        val headerValues = headers?.values?.joinToString(".")
        // Header values are joined in map iteration order; null headers, an empty map, or values
        // that join to an empty string give an empty key part, while {a="x", b="y"} gives ".x.y".
        val headersKey = "${if ((headerValues?.length ?: 0) > 0) ".${headerValues}" else ""}"

        return flow {

            // For authState A, group home, language en and the headers above, the name is
            // "A.home.cards.en.x.y"; authState is read when the flow is collected.
            val name = "${authState}.${groupName}.cards.${language}${headersKey}"

            // Skips the cache lookup entirely; the network result is emitted even when it is an
            // error.
            if (forceRefresh) {
                emit(getCardsFromNetwork(name, groupName, clientFacts, headers ?: emptyMap()))
            } else {
                // cached entries for card groups are stored as kotlinx json
                val entityData = dataStore.dao.getEntityByNameAndTime(name, Date().time)?.entityData
                // The current time in milliseconds is passed with the name for the DAO lookup; a
                // null entity or null data counts as a miss.
                val ceData = if (entityData != null) {
                    try {
                        val json = dataStore.json
                        // Decoded with the kotlinx serializer for nullable CeData; a stored JSON
                        // null yields null and so falls through to the network.
                        json.decodeFromString(json.serializersModule.serializer(typeOf<CeData?>()), entityData) as CeData?
                    } catch (e: Exception) {
                        // Any decode failure is logged and treated as a cache miss rather than
                        // failing the flow.
                        TmoLog.e("DataStore: GetEntityByName $e")
                        null
                    }
                } else null

                // Exactly one value is emitted per collection: either the cached data or the
                // network result.
                if (ceData != null) {
                    emit(RepositoryResult.Success(ceData))
                } else {
                    emit(
                        getCardsFromNetwork(
                            name,
                            groupName,
                            clientFacts,
                            headers ?: emptyMap()
                        )
                    )
                }
            }
        }.flowOn(this.dispatcher)
    }


    /**
     * fetches cta from persistence repository if present, else from network
     */
    override fun getCta(
        ctaId: String,
        clientFacts: ClientFactsDTO
    ): Flow<RepositoryResult<CeCta, CommonApiError>> =
        flow {

            // CTA names end in ".cta", e.g. "A.c1.cta" for ctaId c1.
            val name = "${authState}.${ctaId}.cta"

            val entityData = dataStore.dao.getEntityByNameAndTime(name, Date().time)?.entityData
            val ceCta = if (entityData != null) {
                try {
                    // Unlike card groups, CTAs are decoded with Moshi; fromJson can return null,
                    // which is treated as a miss.
                    dataStore.moshi.adapter(CeCta::class.java).fromJson(entityData)
                } catch (e: Exception) {
                    TmoLog.e("DataStore: GetEntityByName $e")
                    null
                }
            } else null

            // There is no forceRefresh for CTAs, so a cached entry the DAO returns is always
            // served.
            if (ceCta != null) {
                emit(RepositoryResult.Success(ceCta))
            } else {
                val repository = this@CardEngineSmartRepositoryImpl
                val networkResponse = repository.cardEngineService.getCta(ctaId, clientFacts)
                // Two closures are passed: the first gets the repository and cache name, the
                // second takes no arguments; what each does with the response is up to
                // NetworkResponseMapper and the closure classes.
                val result = NetworkResponseMapper.mapToRepositoryResult(
                    networkResponse,
                    CardEngineSmartRepositoryImplGetCtaResultClosure1x2x1(repository, name),
                    CardEngineSmartRepositoryImplGetCtaResultClosure1x2x2()
                )
                emit(result)
            }
        }.flowOn(this.dispatcher)


    /**
     * fetches dialog card from persistence repository if present, else from network
     */
    override fun getDialogCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean
    ): Flow<RepositoryResult<CeData, CommonApiError>> =
        flow {

            // Dialog and single cards build the same "authState.cardId.card" name, so both look up
            // the same cache entry for a given cardId.
            val name = "${authState}.${cardId}.card"

            if (forceRefresh) {
                emit(getDialogCardFromNetwork(name, cardId, clientFacts, headers ?: emptyMap()))
            } else {
                val entityData = dataStore.dao.getEntityByNameAndTime(name, Date().time)?.entityData
                val ceData = if (entityData != null) {
                    try {
                        // Decoded with Moshi as for CTAs; exceptions and null results both fall
                        // back to getDialogCardFromNetwork.
                        dataStore.moshi.adapter(CeData::class.java).fromJson(entityData)
                    } catch (e: Exception) {
                        TmoLog.e("DataStore: GetEntityByName $e")
                        null
                    }
                } else null

                if (ceData != null) {
                    emit(RepositoryResult.Success(ceData))
                } else {
                    emit(getDialogCardFromNetwork(
                        name,
                        cardId,
                        clientFacts,
                        headers ?: emptyMap()
                    ))
                }
            }
        }.flowOn(this.dispatcher)

    /**
     * fetches single card from persistence repository if present, else from network
     */
    override fun getSingleCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean
    ): Flow<RepositoryResult<CeData, CommonApiError>> =
        flow {

            // Same name format as getDialogCard; only the network call differs.
            val name = "${authState}.${cardId}.card"

            if (forceRefresh) {
                emit(getSingleCardFromNetwork(name, cardId, clientFacts, headers ?: emptyMap()))
            } else {
                val entityData = dataStore.dao.getEntityByNameAndTime(name, Date().time)?.entityData
                val ceData = if (entityData != null) {
                    try {
                        dataStore.moshi.adapter(CeData::class.java).fromJson(entityData)
                    } catch (e: Exception) {
                        TmoLog.e("DataStore: GetEntityByName $e")
                        null
                    }
                } else null

                if (ceData != null) {
                    emit(RepositoryResult.Success(ceData))
                } else {
                    emit(getSingleCardFromNetwork(
                        name,
                        cardId,
                        clientFacts,
                        headers ?: emptyMap()
                    ))
                }
            }
        }.flowOn(this.dispatcher)

    /**
     * Resolved through getApiService on every access rather than stored, so each dismissCard
     * collection asks Repository for the service again.
     */
    val orchestratorService: CardEngineOrchestratorService
        get() = this.getApiService(
            APIServiceName.ORCHESTRATOR
        )

    /**
     * Also resolved on every access; it passes moshiLegacy = false, while the orchestrator service
     * uses getApiService's default for that argument.
     */
    val cardEngineService: CardEngineApiService
        get() = this.getApiService(
            APIServiceName.CARDENGINE, moshiLegacy = false
        )

    companion object
}
