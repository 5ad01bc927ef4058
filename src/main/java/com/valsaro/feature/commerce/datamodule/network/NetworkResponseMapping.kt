package com.valsaro.feature.commerce.datamodule.network

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.pr.network.calladapter.NetworkResponse

/**
 * Maps a network response to a DataResult: a success body goes through mapper, an API error
 * keeps its code and error body, and transport or unknown failures become Network/GeneralError.
 * The commerce repositories pass mappers of the non-null body (closures typed (Dto) -> Model).
 */
fun <DTO, Model, Error : ApiError> NetworkResponse<DTO, Error>.toDataResult(
    mapper: (DTO) -> Model
): DataResult<Model, Error> = when (this) {
    is NetworkResponse.Success -> DataResult.Success(mapper(body))
    is NetworkResponse.ApiError -> DataResult.Error.ServerError(code, body)
    is NetworkResponse.NetworkError -> DataResult.Error.NetworkError(error)
    is NetworkResponse.UnknownError -> DataResult.Error.GeneralError(error)
}

/**
 * Like toDataResult, and on success hands the mapped model to cache before returning it. The
 * response carries no lifetime, so cache receives 0 as its time limit; failures are not cached.
 */
suspend fun <DTO, Model, Error : ApiError> mapToDataResult(
    response: NetworkResponse<DTO, Error>,
    cache: (suspend (Model, Long) -> Unit)? = null,
    mapper: (DTO) -> Model,
): DataResult<Model, Error> {
    val result = response.toDataResult(mapper)
    if (result is DataResult.Success) {
        cache?.invoke(result.data, 0L)
    }
    return result
}
