/*
 * Holds a repository outcome: either a non-null success payload, or an error with an optional body
 * and an integer code.
 */
package com.valsaro.giffen.data.util.repository

import androidx.annotation.Keep

@Keep
sealed class RepositoryResult<out T, out ERROR> {
	data class Success<T : Any>(val data: T) : RepositoryResult<T, Nothing>()
	data class Error<ERROR>(val errorBody: ERROR?, val errorCode: Int) :
		RepositoryResult<Nothing, ERROR>()

}
