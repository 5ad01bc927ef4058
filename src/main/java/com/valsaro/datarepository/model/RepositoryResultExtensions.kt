package com.valsaro.datarepository.model

/**
 * Runs [action] on the result when it is an [RepositoryResult.Error], then returns the result
 * unchanged so an [onSuccess] can follow.
 */
@Suppress("UNCHECKED_CAST")
inline fun <S, E> RepositoryResult<S, E>.onFailure(action: RepositoryResult.Error<E>.() -> Unit): RepositoryResult<S, E> {
    if (this is RepositoryResult.Error<*>) (this as RepositoryResult.Error<E>).action()
    return this
}

/**
 * Runs [action] on the result when it is a [RepositoryResult.Success], then returns the result
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
inline fun <S : Any, E> RepositoryResult<S, E>.onSuccess(action: RepositoryResult.Success<S>.() -> Unit): RepositoryResult<S, E> {
    if (this is RepositoryResult.Success<*>) (this as RepositoryResult.Success<S>).action()
    return this
}
