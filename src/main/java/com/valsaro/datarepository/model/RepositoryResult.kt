/*
 * Holds a repository outcome: success data, or an error with a nullable body and a code.
 */
package com.valsaro.datarepository.model

import androidx.annotation.Keep

@Keep
sealed class RepositoryResult<out S, out E> {
    data class Success<S : Any>(val data: S) : RepositoryResult<S, Nothing>()
    data class Error<E>(val errorBody: E?, val errorCode: Int) :
        RepositoryResult<Nothing, E>()
}
