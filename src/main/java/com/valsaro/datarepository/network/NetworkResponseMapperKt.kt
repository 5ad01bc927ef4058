package com.valsaro.datarepository.network

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.pr.network.calladapter.NetworkResponse

/**
 * Extension that folds any NetworkResponse into a DataResult. Only a success body, which may be
 * null, goes through the supplied converter. The other cases map to ServerError, GeneralError or
 * NetworkError. Unlike mapToDataResult, it does no caching.
 */
fun <DTO, Model, Error: ApiError> NetworkResponse<DTO, Error>.toDataResult(
    dtoToModelConverter: (DTO?) -> Model
): DataResult<Model, Error> {
    return when (this) {
        is NetworkResponse.Success -> {
            DataResult.Success(dtoToModelConverter(body))
        }
        is NetworkResponse.ApiError -> {
            DataResult.Error.ServerError(code, body)
        }
        is NetworkResponse.UnknownError -> {
            DataResult.Error.GeneralError(error)
        }
        is NetworkResponse.NetworkError -> {
            DataResult.Error.NetworkError(error)
        }
    }
}
