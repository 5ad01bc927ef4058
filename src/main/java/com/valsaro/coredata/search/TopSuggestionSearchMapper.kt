/*
 * Converts a top suggestion search response DTO into its model. It copies the query id and
 * response time, sends each category to SuggestionCategoryMapper and sends each result to
 * TopSuggestionMapper.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.suggestions.TopSuggestionSearchResponseDto
import com.valsaro.coredata.search.model.TopSuggestionSearchResponse
import com.valsaro.coredata.utils.Mapper

/**
 * Mapper to transform TopSuggestionSearchResponseDto to TopSuggestionSearchResponse i.e., DTO to Model
 */

internal object TopSuggestionSearchMapper :
    Mapper<TopSuggestionSearchResponseDto, TopSuggestionSearchResponse> {
    override fun map(input: TopSuggestionSearchResponseDto): TopSuggestionSearchResponse {
        // Categories are mapped directly, but results use a safe call, so a null results list
        // stays null in the model.
        return TopSuggestionSearchResponse(
            searchQueryUid = input.searchQueryUid,
            responseTime = input.responseTime,
            categories = input.categories.map { SuggestionCategoryMapper.map(it) },
            results = input.results?.map { TopSuggestionMapper.map(it) }
        )
    }
}
