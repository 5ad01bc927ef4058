/*
 * Retrofit interface for the card engine evaluation endpoints: each call POSTs the client facts
 * and suspends until a NetworkResponse arrives, typed with CommonApiError on failure. The card
 * calls return CeData, while the CTA call returns the raw CtaDTO.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.cardengine.dto.payload.ClientFactsDTO
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CardEngineApiService {

    /**
     * With encoded = true, Retrofit inserts groupName without URL-encoding it, so callers must
     * pass a segment that is already encoded.
     */
    @POST("v1/evaluate/card/{groupName}")
    suspend fun getCards(
        @Path(value = "groupName", encoded = true) groupName: String,
        @Body payload: ClientFactsDTO,
        @HeaderMap headers: Map<String, String>
    ): NetworkResponse<CeData, CommonApiError>

    @POST("v1/evaluate/card/id/{cardId}")
    suspend fun getSingleCard(
        @Path(value = "cardId", encoded = true) cardId: String,
        @Body payload: ClientFactsDTO,
        @HeaderMap headers: Map<String, String>
    ): NetworkResponse<CeData, CommonApiError>

    @POST("v1/evaluate/cta/id/{ctaId}")
    suspend fun getCta(
        @Path(value = "ctaId", encoded = true) ctaId: String,
        @Body payload: ClientFactsDTO
    ): NetworkResponse<CtaDTO, CommonApiError>

    /**
     * Shares the path template of getCards, so the dialog card id fills the same segment a group
     * name would.
     */
    @POST("v1/evaluate/card/{dialogCardId}")
    suspend fun getDialogCard(
        @Path(value = "dialogCardId", encoded = true) dialogCardId: String,
        @Body payload: ClientFactsDTO,
        @HeaderMap headers: Map<String, String>
    ): NetworkResponse<CeData, CommonApiError>

}
