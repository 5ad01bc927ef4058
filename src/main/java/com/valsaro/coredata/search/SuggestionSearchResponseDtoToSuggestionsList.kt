/*
 * Turns a suggestion search response DTO into a plain list of suggestion models by passing each
 * result through SuggestionMapper.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.suggestions.SuggestionSearchResponseDto
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.coredata.utils.Mapper

internal object SuggestionSearchResponseDtoToSuggestionsList :
    Mapper<SuggestionSearchResponseDto, List<Suggestion>> {
    /**
     * A null results field gives an empty list, not null.
     */
    override fun map(input: SuggestionSearchResponseDto): List<Suggestion> =
        input.results.orEmpty().map { SuggestionMapper.map(it) }
}
