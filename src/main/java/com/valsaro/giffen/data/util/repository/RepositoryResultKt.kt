/*
 * Helpers that build Success and Error values, cast to RepositoryResult so the caller picks the
 * type arguments.
 */
package com.valsaro.giffen.data.util.repository

inline fun <S : Any, ERROR> success(data: S) =
	RepositoryResult.Success(data) as RepositoryResult<S, ERROR>

inline fun <S, ERROR> error(data: ERROR?, error: Int) =
	RepositoryResult.Error(data, error) as RepositoryResult<S, Nothing>
