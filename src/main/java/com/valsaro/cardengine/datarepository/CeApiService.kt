/*
 * Declares the Retrofit calls that POST a ClientFactsDTO body to the card engine's evaluate
 * routes. Each call suspends and returns a NetworkResponse typed with the card or call-to-action
 * data and CommonApiError.
 */
package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCtaData
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError
import com.valsaro.cardengine.datarepository.models.payload.ClientFactsDTO
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface CeApiService {

    /**
     * Path values are marked encoded, so Retrofit inserts groupName into the URL unescaped, and
     * callers must escape it themselves.
     */
    @POST("v1/evaluate/card/{groupName}")
    suspend fun getCards(
        @Path("groupName", encoded = true) groupName: String,
        @Body payload: ClientFactsDTO,
        @HeaderMap headers: Map<String, String>
    ): NetworkResponse<CeData, CommonApiError>

    @POST("v1/evaluate/cta/id/{ctaId}")
    suspend fun getCta(
        @Path("ctaId", encoded = true) ctaId: String,
        @Body payload: ClientFactsDTO
    ): NetworkResponse<CeCtaData, CommonApiError>

    @POST("v1/evaluate/card/id/{cardId}")
    suspend fun getSingleCard(
        @Path("cardId", encoded = true) cardId: String,
        @Body payload: ClientFactsDTO
    ): NetworkResponse<CeData, CommonApiError>

    /**
     * Shares the route template of getCards, so dialogCardId fills the same path segment that
     * getCards fills with a group name.
     */
    @POST("v1/evaluate/card/{dialogCardId}")
    suspend fun getDialogCard(
        @Path("dialogCardId", encoded = true) dialogCardId: String,
        @Body payload: ClientFactsDTO,
        @HeaderMap headers: Map<String, String>
    ): NetworkResponse<CeData, CommonApiError>
}
