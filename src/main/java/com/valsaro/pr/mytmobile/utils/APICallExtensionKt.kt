/*
 * Unwraps repository results in a flow into their payloads, so collectors get plain data.
 */
package com.valsaro.pr.mytmobile.utils

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

inline fun <reified T : RepositoryResult<R, ApiError>, R> Flow<T>.fetchResData(): Flow<R> {
    return this.map { res ->
        @Suppress("UNCHECKED_CAST")
        when (val result: RepositoryResult<R, ApiError> = res) {
            is RepositoryResult.Success<*> -> result.data as R
            is RepositoryResult.Error<*> -> throw Exception(result.errorBody.toString())
        }
    }
}
