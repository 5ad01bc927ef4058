/*
 * Declares the card engine operations exposed to callers. Every method wraps its outcome in
 * RepositoryResult with CommonApiError as the error type, and all but clearCards deliver it as a
 * Flow; clearCards suspends instead.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.cardengine.dto.payload.ClientFactsDTO
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow

interface CardEngineRepository {
    /**
     * headers is nullable here although the service calls take a non-null map; forceRefresh
     * defaults to false.
     */
    fun getCards(
        groupName: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<CeData, CommonApiError>>

    fun getSingleCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<CeData, CommonApiError>>

    fun getDialogCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<CeData, CommonApiError>>

    /**
     * Takes neither headers nor a refresh flag, matching the service call, and yields a single
     * CeCta rather than CeData.
     */
    fun getCta(
        ctaId: String,
        clientFacts: ClientFactsDTO
    ): Flow<RepositoryResult<CeCta, CommonApiError>>

    suspend fun clearCards(groupName: String)

    fun dismissCard(dismiss: Dismiss): Flow<RepositoryResult<Unit, CommonApiError>>
}
