/*
 * Converts a NetworkResponse into a RepositoryResult: success yields the body, an API error keeps
 * body and status code, and network or unknown failures are thrown instead. An optional suspend
 * cache callback gets the success body and expiresIn first.
 */
package com.valsaro.cardengine.datarepository.network

import androidx.annotation.Keep

import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.pr.network.calladapter.NetworkResponse

@Keep
object NetworkResponseMapper {
    suspend fun <DTO : Any, ERROR : Any> mapToRepositoryResult(
        response: NetworkResponse<DTO, ERROR>,
        cache: (suspend (DTO, Long) -> Unit)? = null
    ): RepositoryResult<DTO, ERROR> {
        return when (response) {
            is NetworkResponse.Success -> {
                val result = response.body
                // Caching runs only when both the callback and expiresIn are non-null; a null
                // expiresIn skips it.
                if (cache != null && response.expiresIn != null)
                    cache.invoke(result, response.expiresIn!!)
                RepositoryResult.Success(result)
            }
            is NetworkResponse.ApiError -> {
                RepositoryResult.Error(
                    response.body,
                    response.code
                )
            }
            is NetworkResponse.NetworkError -> throw response.error
            is NetworkResponse.UnknownError -> throw Exception(response.error)
        }
    }
}
