/*
 * Wraps the mapped results of a suggestion search response DTO in a SuggestionSearchResponse
 * model, converting each entry with SuggestionMapper.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.suggestions.SuggestionSearchResponseDto
import com.valsaro.coredata.search.model.SuggestionSearchResponse
import com.valsaro.coredata.utils.Mapper

internal object SuggestionSearchResponseMapper :
    Mapper<SuggestionSearchResponseDto, SuggestionSearchResponse> {
    override fun map(input: SuggestionSearchResponseDto): SuggestionSearchResponse {
        // The safe call keeps a null results list null, so it stays distinct from an empty list.
        return SuggestionSearchResponse(
            results = input.results?.map { SuggestionMapper.map(it) }
        )
    }
}
