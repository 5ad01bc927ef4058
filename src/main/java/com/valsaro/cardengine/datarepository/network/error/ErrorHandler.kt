package com.valsaro.cardengine.datarepository.network.error

import com.valsaro.cardengine.datarepository.models.RepositoryResult
import com.valsaro.cardengine.datarepository.models.errors.CommonApiError

/**
 * Responsible for figure out right error state from either Unknown Error, using [Throwable] or
 * from HTTP Errors using [RepositoryResult] with [CommonApiError]
 */
interface ErrorHandler {
    /**
     * Maps an HTTP error result by its status code, carrying the error body's message when
     * present.
     */
    fun getError(repositoryResult: RepositoryResult.Error<CommonApiError>): CeErrorEvent
    /**
     * Maps any throwable, including null, which falls through to UNKNOWN.
     */
    fun getError(throwable: Throwable?): CeErrorEvent
}
