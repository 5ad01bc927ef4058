/*
 * Converts call-adapter network responses into the app's result types. Both mapToRepositoryResult
 * overloads turn API errors into RepositoryResult.Error but rethrow network and unknown failures,
 * so callers must catch those. mapToDataResult instead folds every outcome into a DataResult. The
 * suspend variants can map the body and pass the model to a cache callback.
 */
package com.valsaro.datarepository.network

import androidx.annotation.Keep
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.coredata.utils.Mapper
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.network.calladapter.NetworkResponse

@Keep
object NetworkResponseMapper {
    fun <MODEL, ERROR> mapToRepositoryResult(
        response: NetworkResponse<MODEL, ERROR>
    ): RepositoryResult<MODEL, ERROR> {
        return when(response) {
            is NetworkResponse.ApiError -> RepositoryResult.Error(response.body, response.code)
            is NetworkResponse.Success -> {
                // The cast is unchecked, so the success body is assumed to already be a MODEL.
                @Suppress("UNCHECKED_CAST")
                (RepositoryResult.Success(response.body as Any) as RepositoryResult<MODEL, ERROR>)
            }
            is NetworkResponse.NetworkError -> throw response.error
            is NetworkResponse.UnknownError -> throw Exception(response.error)
        }
    }

    suspend fun <DTO, MODEL : Any, ERROR> mapToRepositoryResult(
        response: NetworkResponse<DTO, ERROR>,
        cache: (suspend (MODEL, Long) -> Unit)? = null,
        mapper: Mapper<DTO, MODEL>? = null
    ): RepositoryResult<MODEL, ERROR> {
        return when(response) {
            is NetworkResponse.ApiError -> RepositoryResult.Error(response.body, response.code)
            is NetworkResponse.Success -> {
                // Without a mapper, the DTO body is cast straight to MODEL.
                val model = mapper?.map(response.body) ?: response.body as MODEL
                // The cache runs only when a cache callback is given and the response carries
                // expiresIn, which is passed as the second argument.
                cache?.let { response.expiresIn?.let { expiresIn ->
                    it.invoke(model, expiresIn)
                } }
                RepositoryResult.Success(model)
            }
            is NetworkResponse.NetworkError -> throw response.error
            is NetworkResponse.UnknownError -> throw Exception(response.error)
        }
    }

    suspend fun <DTO, MODEL, ERROR: ApiError> mapToDataResult(
        response: NetworkResponse<DTO, ERROR>,
        cache: (suspend (MODEL, Long) -> Unit)? = null,
        mapper: (DTO?) -> MODEL,
    ): DataResult<MODEL, ERROR> {
        return when(response) {
            is NetworkResponse.Success -> {
                val model = mapper(response.body)
                // Unlike the overload above, a missing expiresIn still triggers caching, with 0L
                // passed instead.
                cache?.invoke(model, response.expiresIn ?: 0L)
                DataResult.Success(model)
            }
            is NetworkResponse.NetworkError -> DataResult.Error.NetworkError(response.error)
            is NetworkResponse.UnknownError -> DataResult.Error.GeneralError(response.error)
            is NetworkResponse.ApiError -> DataResult.Error.ServerError(response.code, response.body)
        }
    }
}
