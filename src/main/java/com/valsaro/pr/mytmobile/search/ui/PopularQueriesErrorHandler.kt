/*
 * Replaces a failed popular-queries stream with one successful result holding an empty suggestion
 * list, so collectors get a success instead of an error.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.Suggestion
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RepositoryResult<List<Suggestion>, CommonApiError>>.emitEmptyPopularQueries(
    e: Throwable
) = emit(RepositoryResult.Success(emptyList()))
