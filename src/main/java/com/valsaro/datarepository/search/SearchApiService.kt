/*
 * Declares the Retrofit endpoints for search: popular items, autocomplete suggestions, top
 * suggestions, paged result queries and analytics reporting. The four GET calls are suspend
 * functions whose typed DTO or CommonApiError is wrapped in NetworkResponse.
 */
package com.valsaro.datarepository.search

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.dto.analytics.CoveoAnalyticsBodyDto
import com.valsaro.coredata.search.dto.search.SearchQueryResponseDto
import com.valsaro.coredata.search.dto.suggestions.SuggestionSearchResponseDto
import com.valsaro.coredata.search.dto.suggestions.TopSuggestionSearchResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApiService {
    /**
     * Shares its path with getSuggestions but sends no q parameter.
     */
    @GET("v1/search/suggest")
    suspend fun getPopularItems(): NetworkResponse<SuggestionSearchResponseDto, CommonApiError>

    @GET("v1/search/suggest")
    suspend fun getSuggestions(
        @Query("q") query: String
    ): NetworkResponse<SuggestionSearchResponseDto, CommonApiError>

    @GET("v1/search/topSuggestions")
    suspend fun getTopSuggestions(
        @Query("q") query: String
    ): NetworkResponse<TopSuggestionSearchResponseDto, CommonApiError>

    /**
     * Every parameter except q is an optional string, and Retrofit omits a query parameter passed
     * as null, so start, category, limit, sort and filters are sent only when set.
     */
    @GET("v1/search")
    suspend fun doSearch(
        @Query("q") query: String,
        @Query("start") start: String?,
        @Query("category") category: String?,
        @Query("limit") limit: String?,
        @Query("sort") sort: String?,
        @Query("filters") filters: String?
    ): NetworkResponse<SearchQueryResponseDto, CommonApiError>

    @POST("v1/search/analytics")
    suspend fun reportAnalytics(@Body payload: CoveoAnalyticsBodyDto)
}
