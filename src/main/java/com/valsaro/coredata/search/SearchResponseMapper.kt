/*
 * Builds the domain SearchQueryResponse from the raw search response DTO. Missing scalars get
 * defaults, and every null list becomes an empty list before each element goes through its own
 * mapper.
 */
package com.valsaro.coredata.search

import com.valsaro.coredata.search.dto.search.SearchQueryResponseDto
import com.valsaro.coredata.search.model.SearchQueryResponse
import com.valsaro.coredata.utils.Mapper

object SearchResponseMapper : Mapper<SearchQueryResponseDto, SearchQueryResponse> {

    override fun map(input: SearchQueryResponseDto) = SearchQueryResponse(
        correctedQuery = input.correctedQuery,
        searchQueryUid = input.searchQueryUid.orEmpty(),
        responseTime = input.responseTime ?: 0.0,
        categories = input.categories
            .orEmpty()
            .map { SearchCategoryMapper.map(it) },
        sortCriterias = input.sortCriterias
            .orEmpty()
            .map { SortCriteriaMapper.map(it) },
        filters = input.filters
            .orEmpty()
            .map { FilterMapper.map(it) },
        results = input.results
            .orEmpty()
            .mapNotNull { ResultItemMapper.map(it) }
    )
}
