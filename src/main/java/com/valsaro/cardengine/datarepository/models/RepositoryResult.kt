/*
 * Wraps a repository outcome as either successful data or an error with an optional body and
 * integer code.
 */
package com.valsaro.cardengine.datarepository.models

import androidx.annotation.Keep

@Keep
sealed class RepositoryResult<out S : Any, out E : Any> {
    data class Success<out S : Any>(val data: S) : RepositoryResult<S, Nothing>()
    data class Error<out E : Any>(val errorBody: E?, val errorCode: Int) :
        RepositoryResult<Nothing, E>()
}
