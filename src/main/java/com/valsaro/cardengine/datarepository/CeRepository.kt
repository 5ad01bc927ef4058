/*
 * Defines the public contract for fetching cards, dialog cards and calls to action, and for
 * dismissing a card. Every method returns a Flow of RepositoryResult, so callers collect results
 * as emitted values rather than receiving them directly.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.cardengine.coredata.cta.CeCtaData
import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.models.payload.ClientFactsDTO
import kotlinx.coroutines.flow.Flow

interface CeRepository {

    /**
     * Here headers and pageId may be null, but CeApiService.getCards takes a non-null header map
     * and has no pageId parameter.
     */
    fun getCards(
        groupName: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        pageId: String?,
    ): Flow<RepositoryResult<CeData, CommonApiError>>

    fun getCta(
        ctaId: String,
        clientFacts: ClientFactsDTO
    ): Flow<RepositoryResult<CeCtaData, CommonApiError>>

    /**
     * forceRefresh has no counterpart in CeApiService.getSingleCard and defaults to false when
     * omitted.
     */
    fun getSingleCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<CeData, CommonApiError>>

    fun getDialogCard(
        cardId: String,
        clientFacts: ClientFactsDTO,
        headers: Map<String, String>?,
        forceRefresh: Boolean = false
    ): Flow<RepositoryResult<CeData, CommonApiError>>

    fun dismissCard(
        dismiss: Dismiss
    ): Flow<RepositoryResult<Unit, CommonApiError>>
}
