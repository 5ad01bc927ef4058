/*
 * Recovers from a failed top-suggestions stream by emitting a successful response with empty
 * lists, so collectors get a success instead of an error.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.TopSuggestionSearchResponse
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RepositoryResult<TopSuggestionSearchResponse, CommonApiError>>.emitEmptyTopSuggestions(e: Throwable) =
    emit(RepositoryResult.Success(TopSuggestionSearchResponse("", 0.0, emptyList(), emptyList())))
